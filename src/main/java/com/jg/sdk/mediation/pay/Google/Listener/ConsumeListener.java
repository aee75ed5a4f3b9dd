/*
 * Receives the result of consuming a purchase. Only when MediationUtil.Platform is 1, it tells the
 * Unity object "Billing" ConsumeComp on success, or ConsumeError with the response code.
 */
package com.jg.sdk.mediation.pay.Google.Listener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.unity3d.player.UnityPlayer;

public class ConsumeListener implements ConsumeResponseListener {

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {

        // The debug message is only logged: Unity receives just the numeric code, and the second
        // argument is never used.
        MediationLog.i("BillingClient", "消耗类商品确认消耗商品回调！！！：code:" + billingResult.getResponseCode()+ "=="+ billingResult.getDebugMessage());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //确认商品成功
            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "ConsumeComp", "");
            }
        } else {
            //确认类商品消耗失败
            if(MediationUtil.Platform == 1) {
                //错误码
                UnityPlayer.UnitySendMessage("Billing", "ConsumeError", "" + billingResult.getResponseCode());
            }
        }
    }
}
