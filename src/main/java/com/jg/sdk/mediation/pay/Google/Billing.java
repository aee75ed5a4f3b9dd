/*
 * Wraps a single static Google Play BillingClient for a Unity game. It connects, queries product
 * details and purchases, launches the purchase flow for a cached product, and consumes or
 * acknowledges completed purchases. Results of the asynchronous calls go to listener classes.
 * Failures found here are sent to the Unity object "Billing" with the code 101 when
 * MediationUtil.Platform is 1. Init must run first, because most methods dereference client
 * without a null check. Lookups read static maps keyed by product ID or order ID, which this class
 * never writes to.
 */
package com.jg.sdk.mediation.pay.Google;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.pay.Google.Listener.AcknowledgeListener;
import com.jg.sdk.mediation.pay.Google.Listener.ClientStateListener;
import com.jg.sdk.mediation.pay.Google.Listener.ConsumeListener;
import com.jg.sdk.mediation.pay.Google.Listener.ProductDetailsListener;
import com.jg.sdk.mediation.pay.Google.Listener.PurchasesListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Billing {
    /**
     * Null until Init runs; shared by every static method.
     */
    static BillingClient client;

    /**
     * Maps product ID to details; BuyProduct and the price getters only work for IDs present here.
     */
    public static Map<String, ProductDetails> ProductMap = new HashMap<>();

    public static Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    /**
     * Keyed by order ID, as read by getPurchase.
     */
    public static Map<String, com.android.billingclient.api.Purchase> purchaseMap = new HashMap<>();

    public static Map<String, com.android.billingclient.api.PurchaseHistoryRecord> historyRecordMap = new HashMap<>();

    /**
     * Creates the client bound to Unity's current activity, with PurchasesListener receiving
     * purchase updates and pending purchases enabled, then starts connecting at once.
     */
    public static void Init(){
        MediationLog.i("BillingClient","初始化支付！！！！");
        client = BillingClient.newBuilder(curActivity())
                .setListener(new PurchasesListener())
                .enablePendingPurchases()
                .build();
        Connection();
    }

    /**
     * startConnection is asynchronous and reports readiness later to ClientStateListener, so
     * CheckState can still return false right after this returns.
     */
    public static void Connection(){
        MediationLog.i("BillingClient","连接支付服务器！！！！");
        if (client != null){
            client.startConnection(new ClientStateListener());
        }else
            MediationLog.i("BillingClient","支付未初始化！！！！");
    }

    /**
     * Like CheckState, this throws a NullPointerException when called before Init.
     */
    public static int getConnectionState(){
        return client.getConnectionState();
    }

    public static boolean CheckState(){
       return client.isReady();
    }

    public static ProductDetails getDetails(String pid) {
        if (ProductMap.containsKey(pid)) {
            return ProductMap.get(pid);
        }
        return null;
    }

    /**
     * Returns the price in micro-units, where 0.99 becomes 990000, or -1 when the ID is not
     * cached. The product must have one-time offer details, as in-app products do.
     */
    public static long PriceAmountMicros(String pid){
        if (ProductMap.containsKey(pid))
        {
            return ProductMap.get(pid).getOneTimePurchaseOfferDetails().getPriceAmountMicros();
        }
        return -1;
    }

    /**
     * Returns an empty string for IDs not in ProductMap; PriceCurrencyCode behaves the same way.
     */
    public static String FormattedPrice(String pid){
        if (ProductMap.containsKey(pid))
        {
            return ProductMap.get(pid).getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        return "";
    }

    public static String PriceCurrencyCode(String pid){
        if (ProductMap.containsKey(pid))
        {
            return ProductMap.get(pid).getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        }
        return "";
    }


    public static com.android.billingclient.api.Purchase getPurchase(String orderId) {
        if (purchaseMap.containsKey(orderId)) {
            return purchaseMap.get(orderId);
        }
        return null;
    }


    /**
     * Sends only the Product list; the type and productIds fields of SkuParams are not read.
     * Details arrive later in ProductDetailsListener. A null or empty list reports
     * QueryProductError instead.
     */
    public static void QueryProduct(SkuParams skuParams){
        if (skuParams.getProducts() != null && skuParams.getProducts().size() > 0){
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(skuParams.getProducts())
                            .build();
            MediationLog.i("BillingClient","查询商品！！！！=="+skuParams.getProducts().size());
            client.queryProductDetailsAsync(queryProductDetailsParams,new ProductDetailsListener());
        }else {
            if (MediationUtil.Platform == 1)
                UnityPlayer.UnitySendMessage("Billing", "QueryProductError", "101");
        }
    }

    /**
     * The returned code from launchBillingFlow only says whether the purchase screen launched; the
     * purchase outcome reaches PurchasesListener later. An ID missing from ProductMap returns 101
     * and sends BuyProductError.
     */
    public static int BuyProduct(String pid){
        MediationLog.i("BillingClient","购买商品！！！！=="+pid);
        if (ProductMap.containsKey(pid)) {
            MediationLog.i("BillingClient","执行购买商品！！！！=="+pid);
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(ProductMap.get(pid))
                            .build()
            );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setIsOfferPersonalized(true)
                    .build();
           return client.launchBillingFlow(curActivity(), billingFlowParams).getResponseCode();
        }else {
            MediationLog.i("BillingClient","没有购买的商品Id！！！！=="+pid);
            if (MediationUtil.Platform == 1)
                UnityPlayer.UnitySendMessage("Billing", "BuyProductError", "101");
            return 101;
        }
    }

    /**
     * Consumes only purchases in the PURCHASED state, and completion goes to ConsumeListener.
     * Pending or unspecified purchases report ConsumeError instead.
     */
    public static void Consume(com.android.billingclient.api.Purchase purchase){
        if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            client.consumeAsync(consumeParams, new ConsumeListener());
        } else {
            MediationLog.i("BillingClient","商品消耗失败当前还未成功购买");
            if (MediationUtil.Platform == 1)
                UnityPlayer.UnitySendMessage("Billing", "ConsumeError", "101");
        }
    }

    /**
     * Acknowledges a purchase only when it is PURCHASED and not yet acknowledged. An already
     * acknowledged purchase is skipped with no callback. A purchase not yet PURCHASED reports the
     * same ConsumeError as Consume.
     */
    public static void Acknowledge(com.android.billingclient.api.Purchase purchase){

        if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged())
            {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                client.acknowledgePurchase(acknowledgePurchaseParams,new AcknowledgeListener());
            }
        } else {
            MediationLog.i("BillingClient","商品消耗失败当前还未成功购买");
            if (MediationUtil.Platform == 1)
                UnityPlayer.UnitySendMessage("Billing", "ConsumeError", "101");
        }
    }

    /**
     * type is a BillingClient.ProductType string such as INAPP or SUBS. Results go to a new
     * PurchasesListener, the same class that receives purchase updates.
     */
    public static void QueryPurchases(String type){
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(type)
                        .build();
        client.queryPurchasesAsync(queryPurchasesParams,new PurchasesListener());
    }

    /**
     * History records are also delivered to a PurchasesListener.
     */
    public static void QueryHistory(String type){
        QueryPurchaseHistoryParams purchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(type)
                        .build();
        client.queryPurchaseHistoryAsync(purchaseHistoryParams,new PurchasesListener());
    }

    /**
     * Re-queries owned purchases for each selected type only when the client exists and is ready.
     * Otherwise it does nothing and does not retry.
     */
    public static void onResume(boolean IsInApp,boolean ISSubs) {
        MediationLog.i("BillingClient","onResume！！！！");
        if (client != null) {
            if (client.isReady()) {
                if (IsInApp)
                    QueryPurchases(BillingClient.ProductType.INAPP);

                if (ISSubs)
                    QueryPurchases(BillingClient.ProductType.SUBS);
            }
        }
    }

    /**
     * Each Activity-dependent call uses whichever activity Unity reports at that moment.
     */
    private static Activity curActivity() {
        return UnityPlayer.currentActivity;
    }
}
