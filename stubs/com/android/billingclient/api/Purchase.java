/* Stand-in for com.android.billingclient.api.Purchase (Play Billing 5.x-6.x, no registry serves it): an owned product,
   made only by StubBilling.addPurchase; acknowledgePurchase marks it acknowledged. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    final String productType;
    private final List<String> products;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String productType, String purchaseToken) {
        this.products = Collections.singletonList(productId);
        this.productType = productType;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }
}
