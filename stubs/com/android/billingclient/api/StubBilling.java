/* Not part of Play Billing: the Play Billing stand-in's product table and owned purchases. Products answer the ids
   ActivityPremiumApex asks for; nobody owns anything until a test calls addPurchase. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StubBilling {
    /** id, type, formatted price, price in micros. */
    private static final Object[][] PRODUCTS = {
            {"blocker_subs_monthly", BillingClient.ProductType.SUBS, "$2.99", 2_990_000L},
            {"blocker_subs_yearly", BillingClient.ProductType.SUBS, "$19.99", 19_990_000L},
            {"blocker_premium_purchase_id", BillingClient.ProductType.INAPP, "$29.99", 29_990_000L},
    };

    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private StubBilling() {}

    /** For tests only: makes the product owned (purchased, not yet acknowledged) for queryPurchasesAsync. */
    public static synchronized Purchase addPurchase(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType, "stub-token-" + (PURCHASES.size() + 1) + "-" + productId);
        PURCHASES.add(purchase);
        return purchase;
    }

    /** For tests only: forgets every added purchase. */
    public static synchronized void clearPurchases() {
        PURCHASES.clear();
    }

    static ProductDetails productDetails(String productId, String productType) {
        for (Object[] row : PRODUCTS) {
            if (row[0].equals(productId) && row[1].equals(productType)) {
                return new ProductDetails((String) row[0], (String) row[1], (String) row[2], (Long) row[3]);
            }
        }
        return null;
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (purchase.productType.equals(productType)) owned.add(purchase);
        }
        return owned;
    }

    static synchronized Purchase purchaseWithToken(String purchaseToken) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
        }
        return null;
    }
}
