/* Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing, no registry serves it). */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
