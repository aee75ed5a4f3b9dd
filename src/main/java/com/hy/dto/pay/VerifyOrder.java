/*
 * Purchase verification request with orderId, productId, purchaseToken and deviceId strings. Each
 * is a plain get/set pair with no checks, so any field left unset stays null when the object is
 * sent.
 */
package com.hy.dto.pay;

import java.io.Serializable;

public class VerifyOrder implements Serializable {

    private String orderId;

    private String productId;

    /**
     * Held as a plain String and returned unchanged by its getter.
     */
    private String purchaseToken;

    private String deviceId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
