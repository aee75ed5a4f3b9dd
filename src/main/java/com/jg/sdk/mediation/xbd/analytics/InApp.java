/*
 * Verifies an in-app purchase order with the server. It stamps the cached device id into the
 * order, then encrypts and sends the order to the pay-channel endpoint, and reports the decrypted
 * reply through CheckOrderFinish or CheckOrderFailure. It requires a prior successful login,
 * checked through XbdUtil.CheckInit.
 */
package com.jg.sdk.mediation.xbd.analytics;

import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;
import com.hy.dto.pay.VerifyOrder;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.http.MHttpClient;
import com.jg.sdk.mediation.http.ResultCall;
import com.jg.sdk.mediation.xbd.ApiBodyUtil;
import com.jg.sdk.mediation.xbd.XbdClient;
import com.jg.sdk.mediation.xbd.XbdUtil;

import java.util.HashMap;
import java.util.Map;

public class InApp {
    public static void CheckOrder(VerifyOrder verifyOrder,String payChannel)
    {
        if(XbdUtil.CheckInit())
        {
            // The device id must be set before encryption, because the encrypted body is what
            // carries it; this also changes the caller's VerifyOrder object.
            verifyOrder.setDeviceId(XbdUtil.derviceId);
            Map<String, String> map=new HashMap<>();
            // Uses the PayOrderUrl base rather than AnalyticsUrl, with payChannel placed as a path
            // segment.
            String urlPath= XbdUtil.PayOrderUrl()+"game/service/in_app/"+payChannel+"/verify_order";
            String body= ApiBodyUtil.ApiEncrypt(verifyOrder,XbdUtil.SecretId,XbdUtil.SecretKey);
            map.put("data", body);
            MHttpClient.GetAsync(urlPath, map, XbdUtil.GetHeader(body), new ResultCall() {
                @Override
                public void onFailure(String msg) {
                    MediationLog.i("XbdClient","验证订单失败："+msg);
                    // Transport failures go through MediationUtil.Instace's event handle, whereas
                    // all other outcomes use XbdClient.xbdEvnet.
                    MediationUtil.Instace.getXbdEvnet().CheckOrderFailure(msg);
                }
                @Override
                public void onFinish(String data) {
                    MediationLog.i("XbdClient","验证订单成功："+data);
                    try {
                        ApiBody<String> body = ApiBodyUtil.ApiDecrypt(data, XbdUtil.SecretId, XbdUtil.SecretKey);
                        if (body != null && body.getCode() == ErrorCode.OK) {
                            // On success the listener gets the raw decrypted data string.
                            XbdClient.xbdEvnet.CheckOrderFinish(body.getData());
                        } else {
                            if (body == null) {
                                XbdClient.xbdEvnet.CheckOrderFailure("101,body is null");
                            } else {
                                XbdClient.xbdEvnet.CheckOrderFailure(body.getCode() + "," + body.getMsg());
                            }
                        }
                    } catch (Exception ex) {
                        XbdClient.xbdEvnet.CheckOrderFailure("101,body is null");
                    }
                }
            });
        }
        else
        {
            XbdClient.xbdEvnet.CheckOrderFailure("not init");
        }
    }
}
