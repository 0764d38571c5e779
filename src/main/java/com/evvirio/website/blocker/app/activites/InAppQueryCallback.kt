/*
 * Checks one-time (INAPP) purchases and stores whether any exist. Once the connection started by
 * ActivityTroubleshootApex reports setup OK, the callback runs an async INAPP query. The companion
 * then sets AccessChecker's in-app flag from the result. If setup fails or the query response is
 * not OK, the flag is left unchanged.
 */
package com.evvirio.website.blocker.app.activites

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import app.blocker.screen.AccessChecker

class InAppQueryCallback(private val billingClient: BillingClient, private val activity: ActivityTroubleshootApex) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { queryResult, queryList ->
                forwardInAppResult(activity, queryResult, queryList)

            }
        }
    }

    /**
     * Nothing is retried on disconnect, so a dropped connection ends this check.
     */
    override fun onBillingServiceDisconnected() {
    }

    companion object {
        /**
         * Maps an OK result to the flag: a list of one or more purchases gives true, and an empty
         * list gives false. Any other response code writes nothing.
         */
        fun forwardInAppResult(activity: ActivityTroubleshootApex, billingResult: BillingResult, list: MutableList<Purchase>) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (list.isNotEmpty()) {
                    AccessChecker.getInstance(activity).setInAppPurchased(true)

                } else {
                    AccessChecker.getInstance(activity).setInAppPurchased(false)

                }
            }
        }


    }
}
