/*
 * Stores queried product details into Billing.ProductMap keyed by product ID. It then signals
 * Unity's "Billing" object with QueryProductComp, or with QueryProductError and the response code
 * when the query fails.
 */
package com.jg.sdk.mediation.pay.Google.Listener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.pay.Google.Billing;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class ProductDetailsListener implements ProductDetailsResponseListener {

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {

        MediationLog.i("BillingClient", "查询商品通知！！！！");

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            MediationLog.i("BillingClient", "查询商品成功！！！！" + list.size());
            //成功
            for (ProductDetails productDetails : list) {
                // A product ID already in the map is overwritten by the newer details, and entries
                // from earlier queries stay.
                Billing.ProductMap.put(productDetails.getProductId(), productDetails);
                MediationLog.i("BillingClient", "查询购买商品信息：" + productDetails.toString());
            }

            // Sent once, after the loop, so every returned product is already in the map when it
            // goes out; an empty list still yields QueryProductComp.
            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "QueryProductComp", "");
            }
        } else {
            // On failure the map is left unchanged.
            MediationLog.i("BillingClient", "查询商品失败！！！！" + billingResult.getResponseCode() + "===" + billingResult.getDebugMessage());

            if(MediationUtil.Platform == 1) {
                //错误码：
                UnityPlayer.UnitySendMessage("Billing", "QueryProductError", "" + billingResult.getResponseCode());
            }
        }
    }

}
