/*
 * Receives the result of a purchase verification. Both callbacks first log the order id. When
 * MediationUtil.Platform is 1, they then send the purchase to the Unity object EASPro as JSON
 * built by toJson. Success calls VerifyFinish with code 0, and failure calls VerifyError with the
 * code the verifier supplied.
 */
package com.jg.sdk.mediation.eas.listener;

import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseListener implements VerifyPurchaseUtil.OnVerifyPurchaseListener {

    @Override
    public void onVerifyFinish(GooglePurchase googlePurchase) {
        MediationLog.i("EASProClient", "验证支付订单成功！！！=" + googlePurchase.getOrderId());
        // Only Platform 1 reaches Unity; any other value leaves just the log line.
        if (MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("EASPro", "VerifyFinish", toJson(0,googlePurchase));
        }
    }

    @Override
    public void onVerifyError(int code, GooglePurchase googlePurchase) {
        // The order id is read before the platform check, so this log runs for every failure.
        MediationLog.i("EASProClient", "验证支付订单失败："+code+",=" + googlePurchase.getOrderId());
        if (MediationUtil.Platform == 1){
            UnityPlayer.UnitySendMessage("EASPro", "VerifyError",  toJson(code,googlePurchase));
        }
    }

    /**
     * Copies the purchase's fields into one flat JSON object, each under its getter's name, plus
     * the given code. For example, a failure with code 3 yields an object whose code is 3
     * alongside price, orderId, purchaseToken and the other fields.
     */
    public String toJson(int code, GooglePurchase googlePurchase){
        JSONObject object = new JSONObject();
        try {
            object.put("code",code);
            object.put("price",googlePurchase.getPrice());
            object.put("priceCurrencyCode",googlePurchase.getPriceCurrencyCode());
            object.put("purchaseType",googlePurchase.getPurchaseType());
            object.put("orderId",googlePurchase.getOrderId());
            object.put("packageName",googlePurchase.getPackageName());
            object.put("purchaseTime",googlePurchase.getPurchaseTime());
            object.put("purchaseToken",googlePurchase.getPurchaseToken());
            object.put("productId",googlePurchase.getProductId());
            object.put("skuType",googlePurchase.getSkuType());
            object.put("billingResponse",googlePurchase.getBillingResponse());
            object.put("state",googlePurchase.getState());
            object.put("purchaseState",googlePurchase.getPurchaseState());
            object.put("consumptionState",googlePurchase.getConsumptionState());
            object.put("startTimeMillis",googlePurchase.getStartTimeMillis());
            object.put("expiryTimeMillis",googlePurchase.getExpiryTimeMillis());
            object.put("serverTimeMillis",googlePurchase.getServerTimeMillis());
            object.put("autoRenewing",googlePurchase.isAutoRenewing());
            object.put("subPaymentState",googlePurchase.getSubPaymentState());
        } catch (JSONException e) {
           // If any put fails, the caller gets this fixed string with code 10001 instead of a
           // partly filled object, so the receiver must handle both shapes.
           return "{code:10001}";
        }
        return object.toString();
    }
}
