/*
 * Handles purchase results from three billing callbacks. A purchase in the PURCHASED state,
 * whether reported by a new buy or found by a query of open purchases, is stored in
 * Billing.purchaseMap keyed by order ID and announced to Unity's "Billing" object as
 * BuyProductComp with that ID. Cancels and other failures become BuyProductCanle and
 * BuyProductError messages. Purchase history only fills Billing.historyRecordMap, keyed by
 * purchase token.
 */
package com.jg.sdk.mediation.pay.Google.Listener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.pay.Google.Billing;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class PurchasesListener implements PurchasesUpdatedListener, PurchasesResponseListener,
        PurchaseHistoryResponseListener {

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        MediationLog.i("BillingClient", "订单状态变更！！！！");

        // An OK result with a null list fails this test and is not a cancel, so it reaches the
        // last branch and sends BuyProductError with the OK code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            //成功
            for (Purchase purchase : purchases) {
                MediationLog.i("BillingClient", "订单信息:" + purchase.getOriginalJson());
                List<String> skuList = purchase.getProducts();
                MediationLog.i("BillingClient", "订单商品ID数量:" + skuList.size());
                for (int i = 0; i < skuList.size(); i++) {
                    MediationLog.i("BillingClient", "订单商品Id:" + skuList.get(i));
                }

                // Only PURCHASED purchases are stored and reported; pending ones are logged but
                // neither stored nor sent to Unity.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                    // Leaves the map holding the latest Purchase for this order ID, and a purchase
                    // with several products still makes one entry and one message.
                    Billing.purchaseMap.remove(purchase.getOrderId());
                    Billing.purchaseMap.put(purchase.getOrderId(), purchase);


                    if(MediationUtil.Platform == 1) {
                        UnityPlayer.UnitySendMessage("Billing", "BuyProductComp", "" + purchase.getOrderId());
                    }
                }

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if(MediationUtil.Platform == 1) {
                //取消支付
                UnityPlayer.UnitySendMessage("Billing", "BuyProductCanle", "");
            }
        } else {
            if(MediationUtil.Platform == 1) {
                //错误码
                UnityPlayer.UnitySendMessage("Billing", "BuyProductError", "" + billingResult.getResponseCode());
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        MediationLog.i("BillingClient", "查询未处理订单回调！！！！");

        // Follows the same rules as onPurchasesUpdated, so a purchase returned here again is
        // stored under the same order ID and gets another BuyProductComp.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            MediationLog.i("BillingClient", "查询未处理订单回调！！！！" + purchases.size());
            //成功
            for (Purchase purchase : purchases) {
                MediationLog.i("BillingClient", "订单信息:" + purchase.getOriginalJson());

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                    Billing.purchaseMap.remove(purchase.getOrderId());
                    Billing.purchaseMap.put(purchase.getOrderId(), purchase);

                    if(MediationUtil.Platform == 1) {
                        UnityPlayer.UnitySendMessage("Billing", "BuyProductComp", "" + purchase.getOrderId());
                    }
                }

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if(MediationUtil.Platform == 1) {
                //取消支付
                UnityPlayer.UnitySendMessage("Billing", "BuyProductCanle", "");
            }
        } else {
            if(MediationUtil.Platform == 1) {
                //错误码
                UnityPlayer.UnitySendMessage("Billing", "BuyProductError", "" + billingResult.getResponseCode());
            }
        }
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        MediationLog.i("BillingClient", "查询历史订单信息！！！！");
        // History records are keyed by purchase token, not order ID; failures and null lists are
        // ignored, and no Unity message is sent.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (PurchaseHistoryRecord record : list) {
                Billing.historyRecordMap.put(record.getPurchaseToken(), record);
            }
        }
    }

}
