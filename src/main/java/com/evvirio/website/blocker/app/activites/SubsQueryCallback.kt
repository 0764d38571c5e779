/*
 * Checks subscription (SUBS) purchases and stores whether any exist. The structure matches
 * InAppQueryCallback: an OK setup runs an async SUBS query, and the companion writes
 * AccessChecker's subscribed flag. A failed setup or a non-OK query response leaves the flag
 * unchanged. Disconnects are ignored and never retried.
 */
package com.evvirio.website.blocker.app.activites

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import app.blocker.screen.AccessChecker

class SubsQueryCallback(private val billingClient: BillingClient, private val activity: ActivityTroubleshootApex) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { queryResult, queryList ->
                forwardSubsResult(activity, queryResult, queryList)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    companion object {
        /**
         * Logs the purchase count on OK. For example, 2 subscriptions give true and 0 give false;
         * other response codes write nothing.
         */
        fun forwardSubsResult(activity: ActivityTroubleshootApex, billingResult: BillingResult, list: MutableList<Purchase>) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d("splashTest", "Subs : ${list.size} size")
                if (list.isNotEmpty()) {
                    AccessChecker.getInstance(activity).setSubscribed(true)
                } else {
                    AccessChecker.getInstance(activity).setSubscribed(false)
                }
            }
        }


    }
}
