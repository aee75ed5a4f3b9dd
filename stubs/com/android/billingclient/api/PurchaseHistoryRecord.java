// Stand-in for the Play Billing library (not served): one past purchase.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String purchaseToken;
    private final String productId;
    private final long purchaseTime;

    /**
     * The library's public constructor takes the purchase JSON and a signature instead.
     */
    PurchaseHistoryRecord(String purchaseToken, String productId, long purchaseTime) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
