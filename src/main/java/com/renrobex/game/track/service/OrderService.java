/*
 * Sends a purchase for server-side verification and reports the outcome as a JSON string to
 * TrackResultCall.VerifyOrderCall. VerifyOrder stamps the tracked device id onto the request,
 * builds a URL for the given channel, encrypts the request and sends it asynchronously; the answer
 * arrives later on the HTTP callback. Unlike CommonService, it does not check that ApiUtil
 * finished its init. It wraps the whole setup in a try, so failures before the request is sent are
 * reported the same way as failures after.
 */
package com.renrobex.game.track.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.hy.dto.ApiBody;
import com.hy.dto.BaseDto;
import com.hy.dto.ErrorCode;
import com.hy.dto.pay.OrderDto;
import com.hy.dto.pay.VerifyOrder;
import com.renrobex.game.track.TrackData;
import com.renrobex.game.track.TrackResultCall;
import com.renrobex.game.util.ApiBodyUtil;
import com.renrobex.game.util.ApiHttpClient;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.ApiResultCall;
import com.renrobex.game.util.ApiUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderService {

    private static OrderService _instance;
    private static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static OrderService Instance() {
        if (_instance == null)
            _instance = new OrderService();
        return _instance;
    }

    /**
     * 订单验证
     */
    public void VerifyOrder(VerifyOrder verifyOrder, String payChannel) {
        try {
            // Overwrites any device id already on the caller's VerifyOrder with the one from the
            // stored track data, so the object passed in is changed.
            verifyOrder.setDeviceId(TrackData.getTrackData().getDeviceId());
            Map<String, String> postData = new HashMap<>();
            // payChannel becomes a path segment: channel "abc" gives GetOrderUrl() +
            // "game/service/in_app/abc/verify_order". No separator is added before "game".
            String url = ApiUtil.Instance().GetOrderUrl() + "game/service/in_app/" + payChannel + "/verify_order";
            String body = ApiBodyUtil.ApiEncrypt(verifyOrder, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            postData.put("data", body);
            ApiHttpClient.GetAsync(url, postData,
                    ApiUtil.Instance().GetHeader(body), new ApiResultCall() {
                        @Override
                        public void onFailure(String error) {
                            ApiLog.i("订单验证失败："+error);
                            // A transport failure becomes -201, with the raw error text as the
                            // message.
                            OrderDto verifyOrderDto = new OrderDto();
                            verifyOrderDto.setCode(-201);
                            verifyOrderDto.setMsg(error);
                            TrackResultCall.Instace().VerifyOrderCall(gson.toJson(verifyOrderDto));
                        }

                        @Override
                        public void onFinish(String data) {
                            ApiLog.i("订单验证成功："+data);
                            try {
                                ApiBody<String> verifyResult = ApiBodyUtil.ApiDecrypt(data, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                                // There are two levels of status. The first is the decrypted
                                // envelope's code; the second is the code inside its data, parsed
                                // as BaseDto. Only when both equal ErrorCode.OK is the data string
                                // handed to VerifyOrderCall as is, so the caller gets the full
                                // server payload and not a rebuilt OrderDto.
                                if (verifyResult != null && verifyResult.getCode() == ErrorCode.OK) {
                                    BaseDto base = gson.fromJson(verifyResult.getData(), BaseDto.class);
                                    if (base.getCode() == ErrorCode.OK) {
                                        TrackResultCall.Instace().VerifyOrderCall(verifyResult.getData());
                                    } else {
                                        ApiLog.i("订单验证错误=====》" + base.getMsg());
                                        // An inner failure keeps the server's own code and
                                        // message, so the caller sees the server's reason.
                                        OrderDto verifyOrderDto = new OrderDto();
                                        verifyOrderDto.setCode(base.getCode());
                                        verifyOrderDto.setMsg(base.getMsg());
                                        TrackResultCall.Instace().VerifyOrderCall(gson.toJson(verifyOrderDto));
                                    }
                                } else {
                                    if (verifyResult == null) {
                                        // A null decrypt result is reported as -201 with "body is
                                        // null". A non-OK envelope passes its own code and message
                                        // through.
                                        OrderDto verifyOrderDto = new OrderDto();
                                        verifyOrderDto.setCode(-201);
                                        verifyOrderDto.setMsg("body is null");
                                        TrackResultCall.Instace().VerifyOrderCall(gson.toJson(verifyOrderDto));
                                    } else {
                                        OrderDto verifyOrderDto = new OrderDto();
                                        verifyOrderDto.setCode(verifyResult.getCode());
                                        verifyOrderDto.setMsg(verifyResult.getMsg());
                                        TrackResultCall.Instace().VerifyOrderCall(gson.toJson(verifyOrderDto));
                                    }
                                }
                            } catch (Exception e) {
                                // Decrypt or parse errors, such as data that is not valid BaseDto
                                // JSON, are reported as -201 with the exception message, which can
                                // be null.
                                ApiLog.i("订单验证错误=====》" + e.getMessage());
                                OrderDto verifyOrderDto = new OrderDto();
                                verifyOrderDto.setCode(-201);
                                verifyOrderDto.setMsg(e.getMessage());
                                TrackResultCall.Instace().VerifyOrderCall(gson.toJson(verifyOrderDto));
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches errors thrown while building or sending the request, when no callback will
            // run, so the caller still receives a -201 result.
            ApiLog.i("订单验证错误=====》" + e.getMessage());
            OrderDto verifyOrderDto = new OrderDto();
            verifyOrderDto.setCode(-201);
            verifyOrderDto.setMsg(e.getMessage());
            TrackResultCall.Instace().VerifyOrderCall(gson.toJson(verifyOrderDto));
        }
    }
}
