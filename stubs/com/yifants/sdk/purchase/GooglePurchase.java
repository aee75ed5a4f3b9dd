// Stand-in for the yifants purchase verification SDK (not served): a purchase as the
// verification reports it.
package com.yifants.sdk.purchase;

public class GooglePurchase {
    String price;
    String priceCurrencyCode;
    int purchaseType;
    String orderId;
    String packageName;
    long purchaseTime;
    String purchaseToken;
    String productId;
    String skuType;
    int billingResponse;
    int state;
    int purchaseState;
    int consumptionState;
    long startTimeMillis;
    long expiryTimeMillis;
    long serverTimeMillis;
    boolean autoRenewing;
    int subPaymentState;

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuType() {
        return skuType;
    }

    public int getBillingResponse() {
        return billingResponse;
    }

    public int getState() {
        return state;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public int getConsumptionState() {
        return consumptionState;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public long getServerTimeMillis() {
        return serverTimeMillis;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public int getSubPaymentState() {
        return subPaymentState;
    }
}
