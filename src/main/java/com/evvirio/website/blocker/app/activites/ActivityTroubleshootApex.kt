/*
 * Gives a help screen whose buttons open system screens, re-check purchases, or start a feedback
 * email. The purchase check builds a BillingClient and starts its connection with
 * InAppQueryCallback or SubsQueryCallback. That callback runs the purchase query once setup
 * succeeds and writes the result into AccessChecker. The billingClient field holds whichever
 * client was built last, and onDestroy ends it. Settings and email launches are wrapped in
 * try/catch, so a missing target activity does not crash the screen.
 */
package com.evvirio.website.blocker.app.activites

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.ui.binding.TroubleshootBinding
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState

class ActivityTroubleshootApex : AppCompatActivity() {

    //view reference
    lateinit var binding: TroubleshootBinding

    // object declaration
    var helper: AccessChecker? = null

    private var billingClient: BillingClient? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.setup(this)
        binding = TroubleshootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        helper = AccessChecker(this)




        binding.imgBack.setOnClickListener { finish() }

        binding.firstButton.setOnClickListener { openBatterySettings() }

        binding.fifthButton.setOnClickListener { openAutoStartSettings() }

        // Both queries run in this order, and each builds its own client. After the second call,
        // billingClient refers to the subscription client, so that is the one onDestroy ends.
        binding.thirdButton.setOnClickListener {
            queryInAppPurchases()
            querySubscriptions()
        }
        binding.fourthButton.setOnClickListener { sendFeedbackEmail() }

    }


    /**
     * ab check krenge ki user subscribed hai 
     * to vo kya thi 
     */
    fun queryInAppPurchases() {
        // The Billing library rejects a builder that has no pending-purchase support enabled, so
        // this call has to come before build().
        val build = BillingClient.newBuilder(this).enablePendingPurchases()
        // The builder needs a purchases-updated listener. That listener only hears about new
        // purchases; query results come back through InAppQueryCallback instead.
        build.setListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
            this.onInAppPurchasesResult(
                billingResult,
                list
            )
        }
        billingClient = build.build()
        // startConnection returns at once. The callback gets this client and this activity so it
        // can run the query after setup and pass results on.
        billingClient!!.startConnection(InAppQueryCallback(billingClient!!, this))
    }

    fun onInAppPurchasesResult(billingResult: BillingResult, list: MutableList<Purchase>?) {
    }

    fun onPurchaseListSkipped(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
    }

    fun onSubsPurchasesResult(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
    }

    fun onPurchaseListIgnored(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
    }

    fun querySubscriptions() {
        // Same steps as queryInAppPurchases, but the connection callback queries subscription
        // products.
        val build = BillingClient.newBuilder(this).enablePendingPurchases()
        build.setListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
            this.onSubsPurchasesResult(
                billingResult,
                list
            )
        }
        billingClient = build.build()
        billingClient?.startConnection(SubsQueryCallback(billingClient!!, this))
    }

    /**
     * Chooses a vendor settings component by a case-insensitive match on Build.MANUFACTURER; the
     * first two names map to the same component. Any other manufacturer gets no component.
     */
    fun openAutoStartSettings() {
        try {
            val intent = Intent()
            val manufacturer = Build.MANUFACTURER
            var componentName: ComponentName?
            if ("xiaomi".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            } else if ("poco".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            } else if ("oppo".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                )
            } else if ("vivo".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                )
            } else if ("letv".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity"
                )
            } else if ("honor".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                )
            } else if ("asus".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.asus.mobilemanager",
                    "com.asus.mobilemanager.powersaver.PowerSaverSettings"
                )
            } else if ("nokia".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.evenwell.powersaving.g3",
                    "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                )
            } else if ("huawei".equals(manufacturer, ignoreCase = true)) {
                componentName = ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                )
            } else {
                componentName = null
            }
            // With no component and no action set, the intent resolves to nothing, so
            // startActivity throws and the catch branch below runs.
            if (componentName != null) {
                intent.setComponent(componentName)
            }
            startActivity(intent)
        } catch (e: Exception) {
            Log.d("autoStart", "AutoStart Error : " + e.message)
            Toast.makeText(this, "Error! Try again later...", Toast.LENGTH_SHORT).show()
        }
    }

    fun openBatterySettings() {
        try {
            val powerUsageIntent = Intent()
            // Opens the system list of apps exempt from battery optimization. A failure is only
            // printed and the user gets no toast.
            powerUsageIntent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            startActivity(powerUsageIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
            finish() // this overrides the default onBackPressed behavior
    }

    /**
     * Description: This method use to send feedback
     */
    fun sendFeedbackEmail() {
        val recipient = "support@feedback.example"
        val subject = "BlockSite Feedback"

        // The subject goes through Uri.encode, so spaces become %20. ACTION_SENDTO with a mailto
        // URI limits the chooser to email apps.
        val mailto = "mailto:$recipient?&subject=${Uri.encode(subject)}&body=${Uri.encode("")}"

        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailto))
            startActivity(emailIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Only a client that reports isReady is ended and cleared. One still connecting at destroy
        // time is left as it is.
        if (billingClient != null && billingClient!!.isReady()) {
            billingClient!!.endConnection()
            billingClient = null
        }
        super.onDestroy()
    }
}
