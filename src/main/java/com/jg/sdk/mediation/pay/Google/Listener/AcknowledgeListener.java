/*
 * Receives the result of acknowledging a purchase. Only when MediationUtil.Platform is 1, it
 * reports that result to the Unity object "Billing": AcknowledgeComp on success, or
 * AcknowledgeError carrying the response code.
 */
package com.jg.sdk.mediation.pay.Google.Listener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.unity3d.player.UnityPlayer;

public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MediationLog.i("BillingClient", "订阅或一次性购买商品确认消耗商品回调！！！");

        // Any code other than OK counts as failure, and the code is sent as its decimal text, so 3
        // arrives as "3".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //确认商品成功
            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "AcknowledgeComp", "");
            }
        } else {
            //确认类商品消耗失败
            if(MediationUtil.Platform == 1) {
                //错误码
                UnityPlayer.UnitySendMessage("Billing", "AcknowledgeError", "" + billingResult.getResponseCode());
            }
        }
    }
}
