/*
 * Collects the product list sent in a product-details query, mapping the integer types 0 and 1 to
 * the in-app and subscription product types.
 */
package com.jg.sdk.mediation.pay.Google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class SkuParams {
    /**
     * Defaults to in-app; setSkuType changes it only for 0 or 1.
     */
    private String type = BillingClient.ProductType.INAPP;
    private List<String> productIds;

    private List<QueryProductDetailsParams.Product> products;

    /**
     * Creates the list on first use and appends one Product. Any type other than 1 yields INAPP,
     * and a repeated Pid is appended again rather than deduplicated.
     */
    public void AddPid(String Pid,int type){

        if (this.products == null)
            this.products = new ArrayList<>();

        String productType = BillingClient.ProductType.INAPP;
        if (type == 0)
            productType = BillingClient.ProductType.INAPP;
        else if (type == 1)
            productType = BillingClient.ProductType.SUBS;

        QueryProductDetailsParams.Product product =
                QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Pid)
                .setProductType(productType)
                .build();
        products.add(product);
    }

    /**
     * Values other than 0 and 1 leave the current type unchanged; for example, setSkuType(2) after
     * setSkuType(1) keeps SUBS.
     */
    public void setSkuType(int skuType) {
        if (skuType == 0)
            this.type = BillingClient.ProductType.INAPP;
        else if (skuType == 1)
            this.type = BillingClient.ProductType.SUBS;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    /**
     * Null until AddPid or setProducts runs, which QueryProduct treats like an empty list.
     */
    public List<QueryProductDetailsParams.Product> getProducts() {
        return products;
    }

    public void setProducts(List<QueryProductDetailsParams.Product> products) {
        this.products = products;
    }
}
