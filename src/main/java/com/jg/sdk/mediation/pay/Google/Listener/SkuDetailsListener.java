/*
 * Follows the same flow as ProductDetailsListener, but for the SkuDetails query. Details are
 * stored in Billing.skuDetailsMap keyed by SKU, then Unity's "Billing" object gets
 * QueryProductComp, or QueryProductError with the response code.
 */
package com.jg.sdk.mediation.pay.Google.Listener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.pay.Google.Billing;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {

        MediationLog.i("BillingClient", "查询商品通知！！！！");

        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            MediationLog.i("BillingClient", "查询商品成功！！！！");
            //成功
            for (SkuDetails skuDetails : list) {
                // A SKU already present is overwritten, and the original JSON is logged for each
                // entry.
                Billing.skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                MediationLog.i("BillingClient", "查询购买商品信息：" + skuDetails.getOriginalJson());
            }

            // Uses the same message names as ProductDetailsListener, so Unity receives identical
            // signals whichever query type ran.
            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "QueryProductComp", "");
            }
        } else {
            MediationLog.i("BillingClient", "查询商品失败！！！！" + result.getResponseCode() + "===" + result.getDebugMessage());

            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "QueryProductError", "" + result.getResponseCode());
            }
        }
    }

}
