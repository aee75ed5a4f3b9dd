// Stand-in for the yifants purchase verification SDK (not served). It answers unverified
// (onVerifyError with NOT_VERIFIED) unless a test's own call has marked the order verified, and
// with NOT_INITIALISED before init. Answers come on the main looper.
package com.yifants.sdk.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class VerifyPurchaseUtil {
    public static final int NOT_VERIFIED = 1001;
    public static final int NOT_INITIALISED = 1002;

    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase googlePurchase);

        void onVerifyError(int code, GooglePurchase googlePurchase);
    }

    private static final Set<String> verifiedOrders = new HashSet<>();
    private static String packageName;
    public static int timeout;

    public static void init(Context context, int overTime) {
        packageName = context.getPackageName();
        timeout = overTime;
    }

    /** The verification server answers verified for this order id from now on. */
    public static void markVerified(String orderId) {
        verifiedOrders.add(orderId);
    }

    public static void verifyPurchase(SkuDetails details, Purchase purchase, String subsToPurchase, OnVerifyPurchaseListener listener) {
        GooglePurchase result = new GooglePurchase();
        try {
            JSONObject sku = new JSONObject(details.getOriginalJson());
            result.price = sku.optString("price");
            result.priceCurrencyCode = sku.optString("price_currency_code");
        } catch (JSONException e) {
            result.price = "";
        }
        result.skuType = details.getType();
        result.productId = details.getSku();
        result.orderId = purchase.getOrderId();
        result.purchaseToken = purchase.getPurchaseToken();
        result.purchaseTime = purchase.getPurchaseTime();
        result.purchaseState = purchase.getPurchaseState();
        result.packageName = packageName;
        result.serverTimeMillis = System.currentTimeMillis();
        boolean verified = packageName != null && verifiedOrders.contains(purchase.getOrderId());
        result.state = verified ? 1 : 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (verified) listener.onVerifyFinish(result);
            else listener.onVerifyError(packageName == null ? NOT_INITIALISED : NOT_VERIFIED, result);
        });
    }
}
