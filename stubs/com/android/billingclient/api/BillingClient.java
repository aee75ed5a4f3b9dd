// Stand-in for the Play Billing library's BillingClient (not served), with a small in-memory
// store behind it. The store answers unpaid: a purchase flow ends with USER_CANCELED unless a
// test has called payNextPurchase(). Product details come only for products put in the catalogue
// with addProduct; unknown ones come back empty. Callbacks come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public static class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
    }

    private static final Map<String, ProductDetails> catalogue = new HashMap<>();
    /** Owned purchases by token, as the JSON the library reads. */
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private static final List<JSONObject> history = new ArrayList<>();
    private static boolean payNext;
    private static int orders;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private BillingClientStateListener stateListener;
    private int state = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Lists a product in the store's catalogue. */
    public static void addProduct(String productId, String productType, long priceAmountMicros, String currencyCode) {
        catalogue.put(productId, new ProductDetails(productId, productType, priceAmountMicros, currencyCode));
    }

    /** The store answers the next purchase flow as paid. */
    public static void payNextPurchase() {
        payNext = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing's build() throws when no listener is set or enablePendingPurchases() was
         * not called; this stub builds regardless.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        this.stateListener = stateListener;
        state = ConnectionState.CONNECTING;
        // Setup always reports OK here; the real service can answer with an error code instead.
        main.post(() -> {
            state = ConnectionState.CONNECTED;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    /** The billing service drops the connection, as Play does when it is updated or killed. */
    public void disconnect() {
        state = ConnectionState.DISCONNECTED;
        main.post(() -> stateListener.onBillingServiceDisconnected());
    }

    public int getConnectionState() {
        return state;
    }

    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        main.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product p : params.products) {
                ProductDetails details = catalogue.get(p.productId);
                if (details != null && details.productType.equals(p.productType)) found.add(details);
            }
            l.onProductDetailsResponse(result(isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), found);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        // Play Billing answers ITEM_ALREADY_OWNED for an in-app product that is still owned; this
        // stub sells it again.
        ProductDetails details = params.products.get(0).details;
        boolean paid = payNext;
        payNext = false;
        main.post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            try {
                JSONObject json = new JSONObject().put("orderId", String.format("GPA.%04d", ++orders))
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("productIds", new JSONArray().put(details.getProductId()))
                        .put("productType", details.productType)
                        .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("acknowledged", false);
                owned.put(json.getString("purchaseToken"), json);
                history.add(json);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(json.toString(), ""));
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return result(BillingResponseCode.OK);
    }

    /**
     * There is no connection check here, in acknowledgePurchase or in the purchase queries; Play
     * Billing answers SERVICE_DISCONNECTED when the client is not ready.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> l.onConsumeResponse(result(owned.remove(params.purchaseToken) != null
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> {
            JSONObject json = owned.get(params.purchaseToken);
            if (json != null) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            l.onAcknowledgePurchaseResponse(result(json != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        main.post(() -> {
            List<Purchase> purchases = new ArrayList<>();
            try {
                for (JSONObject json : owned.values())
                    if (json.getString("productType").equals(params.productType)) purchases.add(new Purchase(json.toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            l.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
        });
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        main.post(() -> {
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            // Every recorded purchase is returned; Play Billing gives only the most recent one for
            // each product.
            for (JSONObject json : history)
                if (json.optString("productType").equals(params.productType))
                    records.add(new PurchaseHistoryRecord(json.optString("purchaseToken"),
                            json.optJSONArray("productIds").optString(0), json.optLong("purchaseTime")));
            l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
        });
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response " + code);
    }
}
