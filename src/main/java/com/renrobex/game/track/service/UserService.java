/*
 * Sends the user's login, Facebook login and property requests to the tracking server, and hands
 * the replies back as JSON. Each method fills a parameter object and encrypts it with the app id
 * and key from ApiUtil. It puts the ciphertext under the "data" query key, builds headers from
 * that same ciphertext, and sends it through ApiHttpClient.GetAsync. Both login paths store the
 * returned uid in TrackData, and the property methods read it from there, so a login must finish
 * before property requests carry the right uid. Login and property-get results go to
 * TrackResultCall; errors become a DTO with the server's code or with -201.
 */
package com.renrobex.game.track.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;
import com.hy.dto.api.user.ApiAddPropertyParam;
import com.hy.dto.api.user.ApiGetPropertyParam;
import com.hy.dto.api.user.ApiLoginDto;
import com.hy.dto.api.user.ApiLoginParam;
import com.hy.dto.api.user.ApiUserPropertyDto;
import com.hy.dto.api.user.ApiUserPropertyParam;
import com.renrobex.game.call.ActionCall;
import com.renrobex.game.entity.ApiMapParam;
import com.renrobex.game.track.TrackData;
import com.renrobex.game.track.TrackResultCall;
import com.renrobex.game.util.ApiBodyUtil;
import com.renrobex.game.util.ApiHttpClient;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.ApiResultCall;
import com.renrobex.game.util.ApiUtil;
import com.renrobex.game.util.DeviceUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-instance data: settings come from ApiUtil, and the uid is kept in TrackData.
 */
public class UserService implements Serializable {

    /**
     * The shared instance, set on the first call to Instance() and reused after that.
     */
    static  UserService _instance;
    public static UserService Instance() {
        if(_instance == null)
        {
            _instance = new UserService();
        }
        return _instance;
    }
    /**
     * One Gson serves every callback. LAZILY_PARSED_NUMBER keeps numbers read into untyped Object
     * or Map fields in their textual form instead of turning them into Double, so large values are
     * not rounded.
     */
    private static Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    /**
     * Logs in with the device identity and the Facebook token held in ApiUtil. Every path reports
     * through TrackResultCall.InitCall, and call runs only after a successful reply that parses.
     */
    public void login(Context context, ActionCall call) {

        try {
            // Platform is fixed to "android". The device id is derived from the context together
            // with the app id, so the same device gives different ids under different apps.
            ApiLoginParam param = new ApiLoginParam();
            param.setPlatform("android");
            param.setStore(ApiUtil.Instance().getStore());
            param.setDeviceId(DeviceUtil.getDeviceId(context, ApiUtil.Instance().getAppId()));
            param.setReg(DeviceUtil.getCountry(context));
            param.setVersion(DeviceUtil.getVersion(context));
            param.setFbToken(ApiUtil.Instance().getFbToken());

            Map<String, String> myMap = new HashMap<>();
            // No separator is added before "xbdapi", so the track base URL must already end with a
            // slash. For example, base "B/" and app id "7" give "B/xbdapi/service/user/7/login".
            String path = ApiUtil.Instance().GetTrackUrl() +
                    "xbdapi/service/user/" + ApiUtil.Instance().getAppId() + "/login";

            // Encrypts once and reuses the same string as the "data" value and as the input to
            // GetHeader, so the headers are computed over exactly what is sent.
            String body = ApiBodyUtil.ApiEncrypt(param, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            myMap.put("data",body);
            Map<String, String> headerMap = ApiUtil.Instance().GetHeader(body);
            // GetAsync returns before the reply arrives, so login itself returns at once. Every
            // result reaches the app only through these callbacks.
            ApiHttpClient.GetAsync(path, myMap,headerMap, new ApiResultCall() {
                @Override
                public void onFailure(String failure){
                    ApiLog.i("用户登录失败："+failure);
                    ApiLoginDto body = new ApiLoginDto();
                    body.setCode(-201);
                    body.setMsg("请求错误！"+failure);
                    TrackResultCall.Instace().InitCall(gson.toJson(body));
                }

                @Override
                public void onFinish(String response) {
                    ApiLog.i("用户登录成功："+response);
                    try{
                        // Decrypts with the same app id and key used to encrypt. The data inside
                        // is the login DTO as a JSON string.
                        ApiBody<String> body = ApiBodyUtil.ApiDecrypt(response, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                        ApiLog.i("用户登录成功："+body.getData());
                        // Only ErrorCode.OK counts as success. Any other code falls through to the
                        // else branch, where the server's own code and message are forwarded.
                        if (body != null && body.getCode() == ErrorCode.OK) {
                            // Gson returns null for empty input, so an OK reply with empty data
                            // takes the else branch below rather than storing a uid.
                            ApiLoginDto loginDto = gson.fromJson(body.getData(), ApiLoginDto.class);
                            if (loginDto != null) {
                                // Order matters: SetUid runs before InitCall and call, so both
                                // read the new uid from TrackData.
                                TrackData.SetUid(loginDto.getUid());
                                // On success the raw decrypted JSON is forwarded, not a
                                // re-serialized DTO, so the receiver also sees fields that
                                // ApiLoginDto does not declare.
                                TrackResultCall.Instace().InitCall(body.getData());
                                if (call != null)
                                    call.call();
                            } else {
                                ApiLog.i("用户登录返回数据："+body.getData());
                                // The code copied here is the OK code, because this branch is
                                // reached only after the OK check passed.
                                ApiLoginDto body1 = new ApiLoginDto();
                                body1.setCode(body.getCode());
                                body1.setMsg(body.getMsg());
                                TrackResultCall.Instace().InitCall(gson.toJson(body1));
                            }
                        } else {
                            ApiLoginDto body1 = new ApiLoginDto();
                            // A null decrypt result is reported as a parse error with code -201.
                            if (body == null) {
                                body1.setCode(-201);
                                body1.setMsg("解析数据错误！");
                                TrackResultCall.Instace().InitCall(gson.toJson(body1));
                            } else {
                                body1.setCode(body.getCode());
                                body1.setMsg(body.getMsg());
                                TrackResultCall.Instace().InitCall(gson.toJson(body1));
                            }
                        }
                    }catch (Exception ex){
                        // Catches failures from decrypting, from Gson parsing and from the
                        // callbacks themselves, and reports them as code -201 with the exception
                        // text.
                        ApiLog.i("用户登录错误=====》"+ex.getMessage());
                        ApiLoginDto body = new ApiLoginDto();
                        body.setCode(-201);
                        body.setMsg("解析数据错误！"+ex.getMessage());
                        TrackResultCall.Instace().InitCall(gson.toJson(body));                    }
                }
            });
        }catch(Exception ex){
            // Reached when building the request throws, for example during device lookup,
            // encryption or header creation. InitCall then runs synchronously on the caller's
            // thread, before any request is sent.
            ApiLog.i("用户登录错误=====》"+ex.getMessage());
            ApiLoginDto body = new ApiLoginDto();
            body.setCode(-201);
            body.setMsg("请求错误！"+ex.getMessage());
            TrackResultCall.Instace().InitCall(gson.toJson(body));
        }
    }
    /**
     * Works the same as login, except that the token comes from the caller, the endpoint is
     * "/fblogin", and every result goes to FbLoginCall instead of InitCall.
     */
    public void fbLogin(Context context, String fbToken, ActionCall call) {

        try {
            ApiLoginParam param = new ApiLoginParam();
            param.setPlatform("android");
            param.setStore(ApiUtil.Instance().getStore());
            param.setDeviceId(DeviceUtil.getDeviceId(context, ApiUtil.Instance().getAppId()));
            param.setReg(DeviceUtil.getCountry(context));
            param.setVersion(DeviceUtil.getVersion(context));
            // This takes the caller's token, whereas login reads the token stored in ApiUtil.
            param.setFbToken(fbToken);

            Map<String, String> myMap = new HashMap<>();
            String path = ApiUtil.Instance().GetTrackUrl() +
                    "xbdapi/service/user/" + ApiUtil.Instance().getAppId() + "/fblogin";

            String body = ApiBodyUtil.ApiEncrypt(param, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            myMap.put("data",body);
            Map<String, String> headerMap = ApiUtil.Instance().GetHeader(body);
            ApiHttpClient.GetAsync(path, myMap,headerMap, new ApiResultCall() {
                @Override
                public void onFailure(String failure){
                    ApiLog.i("用户登录失败："+failure);
                    ApiLoginDto body = new ApiLoginDto();
                    body.setCode(-201);
                    body.setMsg("请求错误！"+failure);
                    // Same -201 transport-failure report as in login, sent to the Facebook
                    // callback.
                    TrackResultCall.Instace().FbLoginCall(gson.toJson(body));
                }

                @Override
                public void onFinish(String response) {
                    ApiLog.i("用户登录成功："+response);
                    try{
                        ApiBody<String> body = ApiBodyUtil.ApiDecrypt(response, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                        ApiLog.i("用户登录成功："+body.getData());
                        if (body != null && body.getCode() == ErrorCode.OK) {
                            ApiLoginDto loginDto = gson.fromJson(body.getData(), ApiLoginDto.class);
                            // A non-null DTO is the only case that updates the uid and runs call.
                            if (loginDto != null) {
                                // Order matters: the uid is stored before FbLoginCall and call
                                // run.
                                TrackData.SetUid(loginDto.getUid());
                                TrackResultCall.Instace().FbLoginCall(body.getData());
                                if (call != null)
                                    call.call();
                            } else {
                                ApiLog.i("用户登录返回数据："+body.getData());
                                ApiLoginDto body1 = new ApiLoginDto();
                                body1.setCode(body.getCode());
                                body1.setMsg(body.getMsg());
                                TrackResultCall.Instace().FbLoginCall(gson.toJson(body1));
                            }
                        } else {
                            ApiLoginDto body1 = new ApiLoginDto();
                            if (body == null) {
                                body1.setCode(-201);
                                body1.setMsg("解析数据错误！");
                                // A null body is reported as a parse error, using the same -201
                                // convention as login.
                                TrackResultCall.Instace().FbLoginCall(gson.toJson(body1));
                            } else {
                                body1.setCode(body.getCode());
                                body1.setMsg(body.getMsg());
                                TrackResultCall.Instace().FbLoginCall(gson.toJson(body1));
                            }
                        }
                    }catch (Exception ex){
                        ApiLog.i("用户登录错误=====》"+ex.getMessage());
                        ApiLoginDto body = new ApiLoginDto();
                        body.setCode(-201);
                        body.setMsg("解析数据错误！"+ex.getMessage());
                        TrackResultCall.Instace().FbLoginCall(gson.toJson(body));                    }
                }
            });
        }catch(Exception ex){
            ApiLog.i("用户登录错误=====》"+ex.getMessage());
            ApiLoginDto body = new ApiLoginDto();
            body.setCode(-201);
            body.setMsg("请求错误！"+ex.getMessage());
            // Errors raised while building the request are reported synchronously to FbLoginCall.
            TrackResultCall.Instace().FbLoginCall(gson.toJson(body));
        }
    }
    /**
     * Sends a batch of user properties without waiting for a result: both callbacks only write a
     * log line. If the SDK is not initialized, it logs an error and sends nothing.
     */
    public void SetUserProperty(ApiMapParam param, ActionCall event){
        if(ApiUtil.Instance().isInitOk()) {

            ApiUserPropertyParam up = new ApiUserPropertyParam();
            up.setParam(param.getParam());
            // The uid is read when this runs, so a call made before login completes sends whatever
            // uid TrackData held at that moment.
            up.setUid(TrackData.getTrackData().getUid());
            Map<String, String> myMap = new HashMap<>();
            // Encrypts through the fully qualified ApiBodyUtil from another package, not the
            // imported one that login uses, with the same app id and key.
            String body = com.jg.sdk.mediation.xbd.ApiBodyUtil.ApiEncrypt(up, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            myMap.put("data", body);
            Map<String, String> headerMap = ApiUtil.Instance().GetHeader(body);

            // The endpoint is "/property/set", under the same user path as login.
            String path = ApiUtil.Instance().GetTrackUrl() +
                    "xbdapi/service/user/" + ApiUtil.Instance().getAppId() + "/property/set";
            ApiHttpClient.GetAsync(path, myMap,headerMap, new ApiResultCall() {
                @Override
                public void onFailure(String failure) {
                    ApiLog.i("设置用户属性失败："+failure);
                }

                @Override
                public void onFinish(String response) {
                    ApiLog.i("设置用户属性成功："+response);
                }
            });
        }else{
            ApiLog.e("sdk未初始化成功！！！");
        }
    }

    /**
     * Builds exactly the same request as SetUserProperty. Only the endpoint differs:
     * "/property/setone".
     */
    public void SetUserPropertyOne(ApiMapParam param, ActionCall event){
        if(ApiUtil.Instance().isInitOk()) {
            ApiUserPropertyParam up = new ApiUserPropertyParam();
            up.setParam(param.getParam());
            // Depends on a prior login for the uid, the same as the other property calls.
            up.setUid(TrackData.getTrackData().getUid());
            Map<String, String> myMap = new HashMap<>();
            String body = com.jg.sdk.mediation.xbd.ApiBodyUtil.ApiEncrypt(up, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            myMap.put("data", body);
            Map<String, String> headerMap = ApiUtil.Instance().GetHeader(body);

            String path = ApiUtil.Instance().GetTrackUrl() +
                    "xbdapi/service/user/" + ApiUtil.Instance().getAppId() + "/property/setone";
            ApiHttpClient.GetAsync(path, myMap, headerMap, new ApiResultCall() {
                @Override
                public void onFailure(String failure) {
                    ApiLog.i("设置用户属性失败："+failure);
                }

                @Override
                public void onFinish(String response) {
                    ApiLog.i("设置用户属性成功："+response);
                }
            });
        }else{
            ApiLog.e("sdk未初始化成功！！！");
        }
    }

    /**
     * Posts a property addition built by the caller. Results are only logged.
     */
    public void AddProperty(ApiAddPropertyParam param, ActionCall event){
        if(ApiUtil.Instance().isInitOk()) {
            // Writes the current uid into the caller's own param object before encrypting, so the
            // caller's object is changed.
            param.setUid(TrackData.getTrackData().getUid());

            Map<String, String> myMap = new HashMap<>();
            String body = com.jg.sdk.mediation.xbd.ApiBodyUtil.ApiEncrypt(param, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            myMap.put("data", body);
            Map<String, String> headerMap = ApiUtil.Instance().GetHeader(body);

            // The endpoint is "/property/add".
            String path = ApiUtil.Instance().GetTrackUrl() +
                    "xbdapi/service/user/" + ApiUtil.Instance().getAppId() + "/property/add";
            ApiHttpClient.GetAsync(path, myMap, headerMap, new ApiResultCall() {
                @Override
                public void onFailure(String failure) {
                    // A failure is only logged; nothing is reported back to the app.
                    ApiLog.i("设置用户属性失败："+failure);
                }

                @Override
                public void onFinish(String response) {
                    ApiLog.i("设置用户属性成功："+response);
                }
            });
        }else{
            ApiLog.e("sdk未初始化成功！！！");
        }
    }

    /**
     * Asks for the named properties of the logged-in user and reports the reply through
     * TrackResultCall.UserGetCall; failures use code -201 as the other calls do.
     */
    public void GetUserProperty(List<String> property, ActionCall event){
        // When the SDK is not initialized, UserGetCall is never invoked; only an error is logged.
        if(ApiUtil.Instance().isInitOk()) {
            ApiGetPropertyParam param = new ApiGetPropertyParam();
            // The property name list is sent as given, and the server decides which of the names
            // it returns.
            param.setProperty(property);
            param.setUid(TrackData.getTrackData().getUid());
            Map<String, String> myMap = new HashMap<>();
            String body = com.jg.sdk.mediation.xbd.ApiBodyUtil.ApiEncrypt(param, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            myMap.put("data", body);
            Map<String, String> headerMap = ApiUtil.Instance().GetHeader(body);

            String path = ApiUtil.Instance().GetTrackUrl() +
                    "xbdapi/service/user/" + ApiUtil.Instance().getAppId() + "/property/get";
            ApiHttpClient.GetAsync(path, myMap, headerMap, new ApiResultCall() {
                @Override
                public void onFailure(String failure) {
                    // A transport failure reaches UserGetCall as code -201, matching the login
                    // methods.
                    ApiLog.i("获取用户属性失败："+failure);
                    ApiUserPropertyDto dto = new ApiUserPropertyDto();
                    dto.setCode(-201);
                    dto.setMsg("请求错误！"+failure);
                    TrackResultCall.Instace().UserGetCall(gson.toJson(dto));
                }

                @Override
                public void onFinish(String response) {
                    ApiLog.i("获取用户属性成功："+response);
                    // Created before the try block so that the non-OK path and the exception path
                    // both fill it and share the single report at the end.
                    ApiUserPropertyDto dto = new ApiUserPropertyDto();
                    try {
                        // There is no null check here: a null result makes getCode throw, and the
                        // catch turns that into a -201 report.
                        ApiBody<String> body = ApiBodyUtil.ApiDecrypt(response, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                        if (body.getCode() == ErrorCode.OK) {
                            // On OK the decrypted data is forwarded unchanged, and return skips
                            // the DTO report below, so UserGetCall runs exactly once.
                            TrackResultCall.Instace().UserGetCall(body.getData());
                            return;
                        }
                        dto.setCode(body.getCode());
                        dto.setMsg(body.getMsg());
                    } catch (Exception ex) {
                        dto.setCode(-201);
                        dto.setMsg("解析数据错误！"+ex.getMessage());
                    }
                    // Reached only for a non-OK server code or a caught exception, and carries the
                    // code and message that were set above.
                    TrackResultCall.Instace().UserGetCall(gson.toJson(dto));
                }
            });
        }else{
            ApiLog.e("sdk未初始化成功！！！");
        }
    }
}
