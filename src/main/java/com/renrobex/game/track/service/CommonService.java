/*
 * Client calls for two shared services: the current game version and a serial number. Each method
 * first requires ApiUtil to report a successful init. It then encrypts its parameter with the app
 * id and key and sends it asynchronously as a "data" value, with headers built from that same
 * encrypted body. Replies are decrypted with the same id and key. The outcome is never returned
 * from the method; it is delivered later, on the HTTP client's callback, to the matching
 * TrackResultCall method, and failures become a fallback value instead of being thrown.
 */
package com.renrobex.game.track.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;
import com.hy.dto.analytics.common.SerialNumberDto;
import com.hy.dto.analytics.common.SerialNumberParam;
import com.hy.dto.game.GameVerDto;
import com.hy.dto.game.GameVerParam;
import com.renrobex.game.call.ActionCall;
import com.renrobex.game.track.TrackResultCall;
import com.renrobex.game.util.ApiBodyUtil;
import com.renrobex.game.util.ApiHttpClient;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.ApiResultCall;
import com.renrobex.game.util.ApiUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonService {

    private static CommonService _instance;
    /**
     * Shared by both methods. With the lazily parsed number policy, numbers read into untyped
     * Object slots keep their text form instead of becoming Double.
     */
    private static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CommonService Instance() {
        if (_instance == null)
            _instance = new CommonService();
        return _instance;
    }

    /**
     * 版本信息
     */
    public void GetVersion(GameVerParam verparam, ActionCall call) {
        // If init has not succeeded, nothing is sent and only an error is logged. VersionCall is
        // then never invoked, so anything waiting on it gets no answer.
        if (ApiUtil.Instance().isInitOk()) {
            Map<String, String> postData = new HashMap<>();
            String url = ApiUtil.Instance().GetCommonUrl() + "/xbdapi/service/common/game/curversion";
            // The same encrypted string is both the request payload and the input to GetHeader, so
            // the headers match the exact body that is sent.
            String body = ApiBodyUtil.ApiEncrypt(verparam, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            postData.put("data", body);
            ApiHttpClient.GetAsync(url, postData,
                    ApiUtil.Instance().GetHeader(body), new ApiResultCall() {
                        @Override
                        public void onFailure(String error) {
							 ApiLog.i("获取版本失败："+error);
							 // A transport failure becomes a GameVerDto with code -201 and the
							 // error text. It is serialized to JSON so that VersionCall receives
							 // the same shape as for a server-side error.
							 GameVerDto verifyOrderDto = new GameVerDto();
                             verifyOrderDto.setCode(-201);
                             verifyOrderDto.setMsg("请求错误！"+error);
                             TrackResultCall.Instace().VersionCall(gson.toJson(verifyOrderDto));
                        }

                        @Override
                        public void onFinish(String data) {
                            ApiLog.i("获取版本成功："+data);
							try {
                                ApiBody<String> verifyResult = ApiBodyUtil.ApiDecrypt(data, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                                ApiLog.i("获取版本成功："+verifyResult.getData());
                                // Only an envelope code equal to ErrorCode.OK passes the decrypted
                                // data to VersionCall unchanged. Any other code has the server's
                                // code and message copied into a GameVerDto instead.
                                if (verifyResult != null && verifyResult.getCode() == ErrorCode.OK) {
                                   TrackResultCall.Instace().VersionCall(verifyResult.getData());
                                } else {
                                    if (verifyResult == null) {
                                        GameVerDto verifyOrderDto = new GameVerDto();
                                        verifyOrderDto.setCode(-201);
                                        verifyOrderDto.setMsg("body is null！");
                                        TrackResultCall.Instace().VersionCall(gson.toJson(verifyOrderDto));
                                    } else {
                                        GameVerDto verifyOrderDto = new GameVerDto();
                                        verifyOrderDto.setCode(verifyResult.getCode());
                                        verifyOrderDto.setMsg(verifyResult.getMsg());
                                        TrackResultCall.Instace().VersionCall(gson.toJson(verifyOrderDto));
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while decrypting or handling the reply reports
                                // -201 with a fixed message, and the exception text is dropped.
                                GameVerDto verifyOrderDto = new GameVerDto();
                                verifyOrderDto.setCode(-201);
                                verifyOrderDto.setMsg("请求错误！");
                                TrackResultCall.Instace().VersionCall(gson.toJson(verifyOrderDto));
                            }
                        }
                    });
        } else {
            ApiLog.e("sdk未初始化成功！！！");
        }
    }


    /**
     * 获取序列号
     */
    public void SerialNumber(String type, long minvalue, ActionCall call) {
        // This is the same init gate as in GetVersion. Without a successful init, SerialNCall is
        // not called at all.
        if (ApiUtil.Instance().isInitOk()) {
            SerialNumberParam param = new SerialNumberParam();
            // type and minvalue go to the server as given; this method does not check them.
            param.setMinValue(minvalue);
            param.setType(type);
            Map<String, String> postData = new HashMap<>();
            String url = ApiUtil.Instance().GetCommonUrl() + "/xbdapi/service/common/serialnumber";
            String body = ApiBodyUtil.ApiEncrypt(param, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            postData.put("data", body);
            ApiHttpClient.GetAsync(url, postData,
                    ApiUtil.Instance().GetHeader(body), new ApiResultCall() {
                        @Override
                        public void onFailure(String error) {
                            ApiLog.i("获取序列号失败："+error);
                            // Every failure path reports the string "0", so a caller cannot tell a
                            // failure from a real serial number of 0.
                            TrackResultCall.Instace().SerialNCall("0");
                        }

                        @Override
                        public void onFinish(String data) {
                            ApiLog.i("获取序列号成功："+data);
                            try {
                                ApiBody<String> verifyResult = ApiBodyUtil.ApiDecrypt(data, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                                ApiLog.i("获取序列号成功："+verifyResult.getData());
                                if (verifyResult != null && verifyResult.getCode() == ErrorCode.OK) {
                                    // The envelope's data is itself JSON for a SerialNumberDto.
                                    // Its serial number is turned into a string by concatenation,
                                    // so 1234 becomes "1234".
                                    SerialNumberDto model = gson.fromJson(verifyResult.getData(), SerialNumberDto.class);
                                    TrackResultCall.Instace().SerialNCall(model.getSerialNumber() + "");
                                } else {
                                    TrackResultCall.Instace().SerialNCall("0");
                                }
                            } catch (Exception e) {
                                TrackResultCall.Instace().SerialNCall("0");
                            }
                        }
                    });
        } else {
            ApiLog.e("sdk未初始化成功！！！");
        }
    }
}
