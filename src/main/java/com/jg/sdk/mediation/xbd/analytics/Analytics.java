/*
 * Wraps the game-service HTTP endpoints for login, version check, cash-code exchange, serial
 * numbers and counters, and reports each result through the event callbacks on XbdClient.xbdEvnet.
 * Every method builds a parameter object and encrypts it with XbdUtil.SecretId and SecretKey. It
 * sends that ciphertext as the "data" query value, with headers derived from the same ciphertext,
 * through MHttpClient.GetAsync. The reply is decrypted into an ApiBody<String> whose data field
 * holds JSON. One of Init's two overloads must succeed first: it stores the UID and token in
 * XbdUtil, and the other methods refuse to run until XbdUtil.CheckInit passes.
 */
package com.jg.sdk.mediation.xbd.analytics;

import com.google.gson.Gson;
import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;
import com.hy.dto.LoginDto;
import com.hy.dto.analytics.common.CounterDto;
import com.hy.dto.analytics.common.CounterParam;
import com.hy.dto.analytics.common.SerialNumberDto;
import com.hy.dto.analytics.common.SerialNumberParam;
import com.hy.dto.analytics.login.LoginParam;
import com.hy.dto.game.GameVerParam;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.http.MHttpClient;
import com.jg.sdk.mediation.http.ResultCall;
import com.jg.sdk.mediation.util.DeviceUtil;
import com.jg.sdk.mediation.xbd.ApiBodyUtil;
import com.jg.sdk.mediation.xbd.XbdClient;
import com.jg.sdk.mediation.xbd.XbdUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    /**
     * One shared Gson instance parses the JSON payload of every decrypted reply; Gson is
     * thread-safe, so concurrent callbacks can use it.
     */
    static Gson gson = new Gson();

    /**
     * Logs in and stores the returned identity. Its result arrives only through InitFinish or
     * InitFailure, never as a return value or thrown exception.
     */
    public static void  Init(String SecretId,String SecretKey,String store)
    {
        try
        {
            LoginParam loginParam= new LoginParam();
            // Sends whatever UID XbdUtil holds at this moment, which may be one saved by an
            // earlier SaveUidAndToken.
            loginParam.setUid(XbdUtil.UID);
            loginParam.setPlatform("Android");
            loginParam.setStore(store);
            loginParam.setSource("Default");
            // The device id comes from the cached XbdUtil.derviceId, whereas the four-argument
            // overload computes it from DeviceUtil.
            loginParam.setDeviceId(XbdUtil.derviceId);
            loginParam.setReg(DeviceUtil.getCountry(UnityPlayer.currentActivity));
            loginParam.setVersion(DeviceUtil.getVersion(UnityPlayer.currentActivity));

            Map<String, String> map=new HashMap<>();
            // The path embeds the secret id, giving AnalyticsUrl() + "game/service/user/" + id +
            // "/login/v2".
            String urlPath= XbdUtil.AnalyticsUrl()+"game/service/user/"+XbdUtil.SecretId+"/login/v2";
            // The whole LoginParam is encrypted into a single string, which becomes the only query
            // parameter.
            String body= ApiBodyUtil.ApiEncrypt(loginParam,XbdUtil.SecretId,XbdUtil.SecretKey);
            map.put("data", body);
            // GetHeader receives the same encrypted body that is sent, so the headers stay tied to
            // this exact payload and must be built after the body.
            MHttpClient.GetAsync(urlPath, map, XbdUtil.GetHeader(body),new ResultCall() {
                @Override
                public void onFailure(String msg) {
                    MediationLog.i("XbdClient","用户登录失败："+msg);
                    // A transport-level failure forwards the client's message unchanged, without
                    // the "code,msg" form used for server errors.
                    XbdClient.xbdEvnet.InitFailure(msg);
                }

                @Override
                public void onFinish(String data) {
                    MediationLog.i("XbdClient","用户登录成功："+data);
                    try
                    {
                        // Decryption uses the same id/key pair as the request; a reply that does
                        // not decrypt throws and ends in the catch below.
                        ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data,XbdUtil.SecretId,XbdUtil.SecretKey);
                        MediationLog.i("XbdClient","用户登录成功："+apiBody.getData());
                        // The code must equal ErrorCode.OK before the data is trusted as a
                        // LoginDto JSON string.
                        if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                        {
                            LoginDto dto= gson.fromJson(apiBody.getData(),LoginDto.class);
                            if(dto!=null)
                            {
                                // The UID, token and Firebase token are written to XbdUtil's
                                // static fields before they are persisted. Later requests and
                                // CheckInit read those fields.
                                XbdUtil.UID = dto.getUid();
                                XbdUtil.Token = dto.getToken();
                                XbdUtil.FireBaseToken = dto.getFireBaseToken();
                                XbdUtil.SaveUidAndToken();
                                // Runs only after the new UID and token are stored, and before
                                // listeners hear InitFinish, so cached user properties are sent
                                // under the logged-in identity.
                                UserProperty.SetCacheProperty();
                                // The listener receives the raw decrypted JSON, not the parsed
                                // LoginDto.
                                XbdClient.xbdEvnet.InitFinish(apiBody.getData());
                            }
                            else
                            {
                                MediationLog.i("XbdClient","用户登录返回数据："+apiBody.getData());
                                // Server errors are reported as "code,message", so a code of 3
                                // with message "bad" gives "3,bad".
                                XbdClient.xbdEvnet.InitFailure(apiBody.getCode()+","+apiBody.getMsg());
                            }

                        }
                        else
                        {
                            XbdClient.xbdEvnet.InitFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }
                    }
                    catch (Exception ex)
                    {
                        // Any exception while decrypting, parsing or saving is turned into
                        // InitFailure carrying only the exception message.
                        MediationLog.i("XbdClient","用户登录错误=====》"+ex.getMessage());
                        XbdClient.xbdEvnet.InitFailure(ex.getMessage());
                    }
                }
            });
        }
        catch (Exception ex)
        {
            // Catches exceptions thrown while building or encrypting the request, such as from
            // DeviceUtil, so the caller still gets a failure callback.
            MediationLog.i("XbdClient","用户登录错误=====》"+ex.getMessage());
            XbdClient.xbdEvnet.InitFailure(ex.getMessage());
        }
    }
    /**
     * Same login flow, but also sends otherId and derives the device id from DeviceUtil with the
     * secret id.
     */
    public static void  Init(String SecretId,String SecretKey,String store,String otherId)
    {
        try
        {
            LoginParam loginParam= new LoginParam();
            loginParam.setUid(XbdUtil.UID);
            loginParam.setPlatform("Android");
            loginParam.setStore(store);
            loginParam.setOtherId(otherId);
            loginParam.setSource("Default");
            // The device id is computed here from the activity and the SecretId argument rather
            // than read from XbdUtil.derviceId.
            loginParam.setDeviceId(DeviceUtil.getDeviceId(UnityPlayer.currentActivity,SecretId));
            loginParam.setReg(DeviceUtil.getCountry(UnityPlayer.currentActivity));
            loginParam.setVersion(DeviceUtil.getVersion(UnityPlayer.currentActivity));
            Map<String, String> map=new HashMap<>();
            String urlPath= XbdUtil.AnalyticsUrl()+"game/service/user/"+XbdUtil.SecretId+"/login/v2";
            String body= ApiBodyUtil.ApiEncrypt(loginParam,XbdUtil.SecretId,XbdUtil.SecretKey);
            map.put("data", body);
            MHttpClient.GetAsync(urlPath, map,XbdUtil.GetHeader(body), new ResultCall() {
                @Override
                public void onFailure(String msg) {
                    MediationLog.i("XbdClient","用户登录失败："+msg);
                    XbdClient.xbdEvnet.InitFailure(msg);
                }

                @Override
                public void onFinish(String data) {
                    MediationLog.i("XbdClient","用户登录成功："+data);
                    try
                    {
                        ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                        MediationLog.i("XbdClient","用户登录成功："+apiBody.getData());
                        if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                        {
                            LoginDto dto= gson.fromJson(apiBody.getData(),LoginDto.class);
                            if(dto!=null)
                            {
                                // Unlike the three-argument overload, this success path updates
                                // only the UID and token and leaves XbdUtil.FireBaseToken as it
                                // was.
                                XbdUtil.UID = dto.getUid();
                                XbdUtil.Token = dto.getToken();
                                XbdUtil.SaveUidAndToken();
                                UserProperty.SetCacheProperty();
                                XbdClient.xbdEvnet.InitFinish(apiBody.getData());
                            }
                            else
                            {
                                XbdClient.xbdEvnet.InitFailure(apiBody.getCode()+","+apiBody.getMsg());
                                MediationLog.i("XbdClient","用户登录返回数据："+apiBody.getData());
                            }
                        }
                        else
                        {
                            XbdClient.xbdEvnet.InitFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }
                    }
                    catch (Exception ex)
                    {
                        MediationLog.i("XbdClient","用户登录错误=====》"+ex.getMessage());
                        XbdClient.xbdEvnet.InitFailure(ex.getMessage());
                    }
                }
            });
        }
        catch(Exception ex)
        {
            MediationLog.i("XbdClient","用户登录错误=====》"+ex.getMessage());
            XbdClient.xbdEvnet.InitFailure(ex.getMessage());
        }
    }

    /**
     * Sends the caller's GameVerParam to the version endpoint and passes the decrypted reply JSON
     * to VersionFinish.
     */
    public static void CheckVersion(GameVerParam verparam)
    {
        // Fails fast with "not init" and sends nothing when XbdUtil.CheckInit does not pass.
        if(!XbdUtil.CheckInit())
        {
            XbdClient.xbdEvnet.VersionFailure("not init");
            return ;
        }
        Map<String, String> map=new HashMap<>();
        String urlPath= XbdUtil.AnalyticsUrl()+"game/service/ver/updver";
        // No outer try block here, so an exception while encrypting or sending reaches the caller
        // instead of VersionFailure.
        String body= ApiBodyUtil.ApiEncrypt(verparam,XbdUtil.SecretId,XbdUtil.SecretKey);
        map.put("data", body);
        MHttpClient.GetAsync(urlPath, map, XbdUtil.GetHeader(body),new ResultCall() {
            @Override
            public void onFailure(String msg) {
                MediationLog.i("XbdClient","获取版本失败："+msg);
                XbdClient.xbdEvnet.VersionFailure(msg);
            }

            @Override
            public void onFinish(String data) {
                MediationLog.i("XbdClient","获取版本成功："+data);
                try
                {
                    ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                    MediationLog.i("XbdClient","获取版本成功："+apiBody.getData());
                    if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                    {
                        XbdClient.xbdEvnet.VersionFinish(apiBody.getData());
                    }
                    else
                    {
                        if(apiBody==null)
                        {
                            XbdClient.xbdEvnet.VersionFailure("101,body is null");
                        }
                        else {
                            XbdClient.xbdEvnet.VersionFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }
                    }
                }
                catch(Exception ex)
                {
                    // Decryption or handling errors are reported with the same "101,body is null"
                    // text as a null reply, so the two cases cannot be told apart.
                    XbdClient.xbdEvnet.VersionFailure("101,body is null");
                }
            }
        });
    }
    /**
     * Redeems a cash code; the bare code string itself is what gets encrypted, with no wrapping
     * parameter object.
     */
    public static void CashcodeExchange(String cashCode)
    {
        if(!XbdUtil.CheckInit())
        {
            XbdClient.xbdEvnet.CashcodeFailure("not init");
            return ;
        }
        Map<String, String> map=new HashMap<>();
        String urlPath= XbdUtil.AnalyticsUrl()+"game/service/cashcode/exchange";
        String body= ApiBodyUtil.ApiEncrypt(cashCode,XbdUtil.SecretId,XbdUtil.SecretKey);
        map.put("data", body);
        MHttpClient.GetAsync(urlPath, map,  XbdUtil.GetHeader(body),new ResultCall() {
            @Override
            public void onFailure(String msg) {
                MediationLog.i("XbdClient","兑换码使用失败："+msg);
                XbdClient.xbdEvnet.CashcodeFailure(msg);
            }

            @Override
            public void onFinish(String data) {
                MediationLog.i("XbdClient","兑换码使用成功："+data);
                try
                {
                    ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                    MediationLog.i("XbdClient","兑换码使用成功："+apiBody.getData());
                    if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                    {
                        // Passes the decrypted data string through as-is; this method does no JSON
                        // parsing.
                        XbdClient.xbdEvnet.CashcodeFinish(apiBody.getData());
                    }
                    else
                    {
                        if(apiBody==null)
                        {
                            XbdClient.xbdEvnet.CashcodeFailure("101,body is null");
                        }
                        else {
                            XbdClient.xbdEvnet.CashcodeFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }
                    }
                }
                catch(Exception ex)
                {
                    XbdClient.xbdEvnet.CashcodeFailure("101,body is null");
                }
            }
        });
    }
    /**
     * Asks the server for a serial number of the given type, passing minvalue as its minimum, and
     * reports it as a decimal string.
     */
    public static void SerialNumber(String type,long minvalue)
    {
        if(!XbdUtil.CheckInit())
        {
            XbdClient.xbdEvnet.SerialNumberFailure("not init");
            return ;
        }
        SerialNumberParam param=new SerialNumberParam();
        param.setMinValue(minvalue);
        param.setType(type);
        Map<String, String> map=new HashMap<>();
        // Like the login path, this URL embeds the secret id as a path segment.
        String urlPath= XbdUtil.AnalyticsUrl()+"game/service/analytics/"+XbdUtil.SecretId+"/serialnumber";
        String body= ApiBodyUtil.ApiEncrypt(param,XbdUtil.SecretId,XbdUtil.SecretKey);
        map.put("data", body);

        MHttpClient.GetAsync(urlPath, map, XbdUtil.GetHeader(body),new ResultCall() {
            @Override
            public void onFailure(String msg) {
                MediationLog.i("XbdClient","序列号获取失败："+msg);
                XbdClient.xbdEvnet.SerialNumberFailure(msg);
            }

            @Override
            public void onFinish(String data) {
                MediationLog.i("XbdClient","序列号获取成功："+data);
                try
                {
                    ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                    MediationLog.i("XbdClient","序列号获取成功："+apiBody.getData());
                    if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                    {
                        SerialNumberDto serialNumberDto=gson.fromJson(apiBody.getData(),SerialNumberDto.class);
                        // The number is turned into text by string concatenation, so a serial
                        // number of 1024 reaches the listener as "1024". A parse error or null DTO
                        // throws and is reported as "101,body is null".
                        XbdClient.xbdEvnet.SerialNumberFinish(serialNumberDto.getSerialNumber()+"");
                    }
                    else
                    {
                        if(apiBody==null)
                        {
                            XbdClient.xbdEvnet.SerialNumberFailure("101,body is null");
                        }
                        else {
                            XbdClient.xbdEvnet.SerialNumberFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }
                    }
                }
                catch(Exception ex)
                {
                    XbdClient.xbdEvnet.SerialNumberFailure("101,body is null");
                }
            }
        });
    }

    /**
     * Adds increment to the server counter named by type and reports the counter's resulting
     * value.
     */
    public static void updcounter(String type,int increment)
    {
        if(!XbdUtil.CheckInit())
        {
            XbdClient.xbdEvnet.CounterFailure("not init");
            return ;
        }
        CounterParam param=new CounterParam();
        // The increment is sent as given, so a negative value is passed to the server unchanged.
        param.setIncrement(increment);
        param.setType(type);
        Map<String, String> map=new HashMap<>();
        String urlPath= XbdUtil.AnalyticsUrl()+"game/service/analytics/"+XbdUtil.SecretId+"/updcounter";
        String body= ApiBodyUtil.ApiEncrypt(param,XbdUtil.SecretId,XbdUtil.SecretKey);
        map.put("data", body);
        MHttpClient.GetAsync(urlPath, map,XbdUtil.GetHeader(body), new ResultCall() {
            @Override
            public void onFailure(String msg) {
                MediationLog.i("XbdClient","修改计数器失败："+msg);
                XbdClient.xbdEvnet.CounterFailure(msg);
            }

            @Override
            public void onFinish(String data) {
                MediationLog.i("XbdClient","修改计数器成功："+data);
                try
                {
                    ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                    MediationLog.i("XbdClient","修改计数器成功："+apiBody.getData());
                    if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                    {
                        CounterDto counterDto=gson.fromJson(apiBody.getData(),CounterDto.class);
                        // For example, a counter at 10 updated with increment 5 would come back as
                        // "15" if the server returns 15 in CounterDto.value.
                        XbdClient.xbdEvnet.CounterFinish(counterDto.getValue()+"");
                    }
                    else
                    {
                        if(apiBody==null)
                        {
                            XbdClient.xbdEvnet.CounterFailure("101,body is null");
                        }
                        else
                        {
                            XbdClient.xbdEvnet.CounterFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }

                    }
                }
                catch(Exception ex)
                {
                    XbdClient.xbdEvnet.CounterFailure("101,body is null");
                }
            }
        });
    }
    /**
     * Reads a counter without changing it; the result goes through the same CounterFinish and
     * CounterFailure callbacks as updcounter, so listeners cannot tell the two apart.
     */
    public static void getcounter(String type)
    {
        if(!XbdUtil.CheckInit())
        {
            XbdClient.xbdEvnet.CounterFailure("not init");
            return ;
        }
        CounterParam param=new CounterParam();
        // The increment is left at whatever CounterParam holds by default, since only the type
        // matters for a read.
        param.setType(type);
        Map<String, String> map=new HashMap<>();
        String urlPath= XbdUtil.AnalyticsUrl()+"game/service/analytics/"+XbdUtil.SecretId+"/getcounter";
        String body= ApiBodyUtil.ApiEncrypt(param,XbdUtil.SecretId,XbdUtil.SecretKey);
        map.put("data", body);
        MHttpClient.GetAsync(urlPath, map, XbdUtil.GetHeader(body),new ResultCall() {
            @Override
            public void onFailure(String msg) {
                MediationLog.i("XbdClient","获取计数器失败："+msg);
                XbdClient.xbdEvnet.CounterFailure(msg);
            }

            @Override
            public void onFinish(String data) {
                MediationLog.i("XbdClient","获取计数器成功："+data);
                try
                {
                    ApiBody<String> apiBody= ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                    MediationLog.i("XbdClient","获取计数器成功："+apiBody.getData());
                    if(apiBody!=null&&apiBody.getCode()==ErrorCode.OK)
                    {
                        CounterDto counterDto=gson.fromJson(apiBody.getData(),CounterDto.class);
                        XbdClient.xbdEvnet.CounterFinish(counterDto.getValue()+"");
                    }
                    else
                    {
                        if(apiBody==null)
                        {
                            XbdClient.xbdEvnet.CounterFailure("101,body is null");
                        }
                        else {
                            XbdClient.xbdEvnet.CounterFailure(apiBody.getCode()+","+apiBody.getMsg());
                        }

                    }
                }
                catch(Exception ex)
                {
                    XbdClient.xbdEvnet.CounterFailure("101,body is null");
                }
            }
        });
    }

}
