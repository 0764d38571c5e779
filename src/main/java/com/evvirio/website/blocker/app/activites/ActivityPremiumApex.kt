/*
 * Sells three plans (a monthly subscription, a yearly subscription and a one-time premium unlock)
 * through the Play Billing client and shows their prices on a paywall screen. onCreate builds the
 * billing client and connects it, and once setup succeeds it queries product details and stores
 * them in the three details fields. Those fields feed both the price labels and the purchase
 * button, which launches a billing flow for the plan chosen by selectedOffer. Completed purchases,
 * whether they arrive through the client's listener or are found again in onResume, all pass
 * through acknowledgePurchase. That method stores the entitlement through AccessChecker and then
 * closes the screen through onBackPressed.
 */
package com.evvirio.website.blocker.app.activites

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.InterstitialAdManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.AnalyticsLogger
import app.blocker.screen.BlockerState
import app.ui.binding.PremiumPlanBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.evvirio.website.blocker.app.R
import com.google.common.collect.ImmutableList

/**
 * The screen depends on the main looper: both handlers post to it, and the click lock and delayed
 * close button rely on that.
 */
class ActivityPremiumApex : AppCompatActivity() {

    /**
     * Lazy, so the binding is inflated on first access in setContentView and the same instance is
     * reused by every listener and price helper.
     */
    private val binding: PremiumPlanBinding by lazy {
        PremiumPlanBinding.inflate(layoutInflater)
    }
    /**
     * Built in onCreate and cleared in onDestroy; the many non-null assertions below assume they
     * run between those two points.
     */
    var billingClient: BillingClient? = null
    var secondaryBillingClient: BillingClient? = null
    val logTag: String = "inAppPurchaseTest"
    /**
     * Each details field stays null until its product query returns, and the purchase button shows
     * an error toast while the chosen plan's field is still null.
     */
    var monthlyDetails: ProductDetails? = null
    var yearlyDetails: ProductDetails? = null
    var premiumDetails: ProductDetails? = null
    /**
     * Plan index: 0 is monthly, 1 is yearly and any other value is the one-time premium; the
     * default of 1 matches the second plan card.
     */
    var selectedOffer = 1
    private var fromMainActivity = true
    /**
     * Posts the delayed reveal of btnPrivacy on the main thread; onDestroy removes its pending
     * runnable.
     */
    var showHandler: Handler? = null
    private var clickHandler: Handler? = null
    /**
     * Set on a purchase-button tap and cleared one second later by enableClickRunnable, so
     * repeated taps within that second are ignored.
     */
    private var clickLocked = false

    /**
     * Held in fields so the same Runnable instance can be passed to removeCallbacks.
     */
    private val showButtonRunnable = Runnable { showPurchaseButton(this) }
    private val enableClickRunnable = Runnable { enableClicks(this) }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Gives an opaque light status bar with dark icons, so the bar blends with the light page
         // background.
         window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
         window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
         window.statusBarColor = android.graphics.Color.parseColor("#fafafa")
         window.decorView.systemUiVisibility =
             android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(binding.rootView)
        fromMainActivity = intent.getBooleanExtra("fromMainActivity", true)
        showHandler = Handler(Looper.getMainLooper())
        // btnPrivacy closes the screen, and it appears only after 2500 ms.
        showHandler?.postDelayed(showButtonRunnable, 2500)
        clickHandler = Handler(Looper.getMainLooper())
        val builder = BillingClient.newBuilder(this)
        // Pending purchases are allowed, and acknowledgePurchase skips them until their state
        // becomes PURCHASED.
        builder.enablePendingPurchases()
        // Receives results of flows started by launchBillingFlow; every returned purchase is
        // handed to acknowledgePurchase, and a non-OK or null result is dropped.
        builder.setListener { billingResult, list ->
            if (billingResult.responseCode == BillingResponseCode.OK && list != null) {
                for (purchase in list) {
                    acknowledgePurchase(purchase)
                }
            }
        }
        billingClient = builder.build()
        // Product queries start only after this connection reports OK, so the price labels fill in
        // asynchronously.
        startBillingConnection()

        // Closing goes through onBackPressed, so the screen returns to MainActivity when it was
        // opened from the splash screen.
        binding.btnPrivacy.setOnClickListener {
            onBackPressed()
        }
        // A TextView scrolls as a marquee only while selected, when its layout asks for marquee
        // ellipsizing.
        binding.txtMonthAmount.isSelected = true
        binding.txtYearAmount.isSelected = true
        binding.txtLifeTimeAmount.isSelected = true

        // The three plan cards work as a single-choice group: each tap highlights one card, clears
        // the other two and sets selectedOffer to that card's index.
        binding.btnPlan1.setOnClickListener {
            binding.btnPlan1.setBackgroundResource(R.drawable.bg_offer_selected)
            binding.btnPlan2.setBackgroundResource(R.drawable.bg_offer_unselected)
            binding.btnPlan3.setBackgroundResource(R.drawable.bg_offer_unselected)
            selectedOffer = 0
        }

        binding.btnPlan2.setOnClickListener {
            binding.btnPlan1.setBackgroundResource(R.drawable.bg_offer_unselected)
            binding.btnPlan2.setBackgroundResource(R.drawable.bg_offer_selected)
            binding.btnPlan3.setBackgroundResource(R.drawable.bg_offer_unselected)
            selectedOffer = 1
        }

        binding.btnPlan3.setOnClickListener {
            binding.btnPlan1.setBackgroundResource(R.drawable.bg_offer_unselected)
            binding.btnPlan2.setBackgroundResource(R.drawable.bg_offer_unselected)
            binding.btnPlan3.setBackgroundResource(R.drawable.bg_offer_selected)
            selectedOffer = 2
        }

        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_animation)
        binding.txtPurchase1.startAnimation(animation)

        // Reads selectedOffer at tap time, so whichever card was tapped last decides the product.
        binding.txtPurchase1.setOnClickListener {
            if (clickLocked) return@setOnClickListener
            clickLocked = true
            // The unlock is posted before the flow is launched, so the button re-arms after one
            // second even if launching throws.
            scheduleClickEnable()

            try {
                // For example, with selectedOffer 0 and monthly details not yet loaded, the tap
                // shows the error toast and starts no flow.
                when (selectedOffer) {
                    0 -> {
                        if (monthlyDetails != null) {
                            launchSubscriptionFlow(monthlyDetails!!)
                        } else {
                            Toast.makeText(
                                this@ActivityPremiumApex,
                                "Error Occurred ! Try again later",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    1 -> {
                        if (yearlyDetails != null) {
                            launchSubscriptionFlow(yearlyDetails!!)
                        } else {
                            Toast.makeText(
                                this@ActivityPremiumApex,
                                "Error Occurred ! Try again later",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    else -> {
                        if (premiumDetails != null) {
                            launchPremiumFlow(premiumDetails!!)
                        } else {
                            Toast.makeText(
                                this@ActivityPremiumApex,
                                "Error Occurred ! Try again later",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } catch (ex: Exception) {
                // Catches exceptions thrown synchronously while launching a subscription flow,
                // such as a missing offer list; launchPremiumFlow handles its own.
                Toast.makeText(
                    this@ActivityPremiumApex,
                    "Error Occurred ! Try again later",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Opens the policy page in an external viewer only when AnalyticsLogger reports a
        // connection; a missing handler activity is caught and logged.
        binding.btnTerms.setOnClickListener {
            if (AnalyticsLogger.isInternetAvailable(this)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://developer-site.example/2024/04/privacy-policy.html")
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(this, "Please connect to the internet...", Toast.LENGTH_SHORT).show()
            }
        }

        // Behaves exactly like btnTerms and opens the same page.
        binding.btnPurchase.setOnClickListener {
            if (AnalyticsLogger.isInternetAvailable(this)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://developer-site.example/2024/04/privacy-policy.html")
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(this, "Please connect to the internet...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Clears the purchase-button lock; it runs one second after a tap through enableClickRunnable.
     */
    private fun enableClicks(activity: ActivityPremiumApex) {
        activity.clickLocked = false
    }

    /**
     * Reveals the close button; it runs once, 2500 ms after onCreate, unless onDestroy removes it
     * first.
     */
    private fun showPurchaseButton(activity: ActivityPremiumApex) {
        activity.binding.btnPrivacy.visibility = View.VISIBLE
    }

    // Percentage saved by the yearly plan compared to twelve monthly payments
    private fun calculateDiscountPercent(monthlyPrice: Double, yearlyPrice: Double): Int {
        // Example: monthly 2.00 and yearly 18.00 give a total of 24.00 and a saving of 6.00, and
        // 6/24 rounds to 25.
        val monthlyTotal = monthlyPrice * 12
        val discount = (monthlyTotal - yearlyPrice)
        // Math.round on a Double returns a Long, which is narrowed here to Int.
        return Math.round((discount / monthlyTotal) * 100).toInt()
    }

    /** PlayBilling */
    private fun startBillingConnection() {
        // Product details are requested only from the OK branch, so nothing is queried while setup
        // fails.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    querySubscriptions()
                    queryPremiumProduct()
                    Log.d(logTag, "onBillingSetupFinished")
                }
            }

            // Reconnects at once on every disconnect, and a successful reconnect runs both product
            // queries again.
            override fun onBillingServiceDisconnected() {
                startBillingConnection()
                Log.d(logTag, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Asks for the single in-app product; its result sets premiumDetails and the lifetime price
     * label.
     */
    private fun queryPremiumProduct() {
        try {
            val onetimeProductList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("blocker_premium_purchase_id")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(onetimeProductList)
                .build()
            billingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult, prodDetailsList ->
                Log.d(logTag, "prodDetailsList Size : ${prodDetailsList?.size}")

                // A null or empty list leaves premiumDetails unchanged, so the lifetime label
                // keeps its layout text.
                if (!prodDetailsList.isNullOrEmpty()) {
                    for (prodDetails in prodDetailsList) {
                        when (prodDetails?.productId) {
                            "blocker_premium_purchase_id" -> {
                                premiumDetails = prodDetails
                                val product3 = premiumDetails?.productId
                                Log.d(logTag, "product 3 : $product3")
                                val oneTimePurchaseOfferDetails =
                                    premiumDetails?.oneTimePurchaseOfferDetails
                                Log.d(
                                    logTag,
                                    "product price : ${oneTimePurchaseOfferDetails?.formattedPrice}"
                                )
                                try {
                                    // The label is written on the UI thread because the query
                                    // result is delivered through a callback.
                                    runOnUiThread {
                                        showPremiumPrice(this@ActivityPremiumApex)
                                    }
                                } catch (e: Exception) {
                                    Log.d("skuTest", "Error : $e")
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d(logTag, "Exception : $e")
        }
    }

    /**
     * A missing one-time offer makes the nullable chain yield null, and toString() then writes the
     * text "null".
     */
    private fun showPremiumPrice(activity: ActivityPremiumApex) {
        activity.binding.txtLifeTimeAmount.text =
            activity.premiumDetails?.oneTimePurchaseOfferDetails?.formattedPrice.toString()
    }

    /**
     * Requests both subscription products in one call; the callback matches each returned entry by
     * product id.
     */
    private fun querySubscriptions() {
        try {
            val subProductList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("blocker_subs_monthly")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("blocker_subs_yearly")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(subProductList).build()

            billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, prodDetailsList ->
                Log.d(logTag, "prodDetailsList : $prodDetailsList")
                // Entries are handled in the order returned, and each one stores its details
                // before posting its label update.
                if (!prodDetailsList.isNullOrEmpty()) {
                    for (prodDetails in prodDetailsList) {
                        when (prodDetails?.productId) {
                            "blocker_subs_monthly" -> {
                                monthlyDetails = prodDetails
                                try {
                                    runOnUiThread {
                                        showMonthlyPrice(this@ActivityPremiumApex)
                                    }
                                } catch (e: Exception) {
                                    Log.d("skuTest", "Error : $e")
                                }
                            }

                            "blocker_subs_yearly" -> {
                                yearlyDetails = prodDetails
                                val product2 = yearlyDetails?.productId
                                Log.d(logTag, "product 2 : $product2")
                                try {
                                    runOnUiThread {
                                        showYearlyPrice(this@ActivityPremiumApex)
                                    }
                                } catch (e: Exception) {
                                    Log.d("skuTest", "Error : $e")
                                }
                            }

                            "blocker_premium_purchase_id" -> {
                                premiumDetails = prodDetails
                                val product3 = premiumDetails?.productId
                                Log.d(logTag, "product 3 : $product3")
                                try {
                                    runOnUiThread {
                                        showPremiumOneTimePrice(this@ActivityPremiumApex)
                                    }
                                } catch (e: Exception) {
                                    Log.d("skuTest", "Error : $e")
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d(logTag, "Exception : $e")
        }
    }

    /**
     * Shows the first pricing phase of the first offer, the same offer whose token
     * launchSubscriptionFlow uses.
     */
    private fun showMonthlyPrice(activity: ActivityPremiumApex) {
        val formattedPrice =
            activity.monthlyDetails?.subscriptionOfferDetails?.first()?.pricingPhases!!.pricingPhaseList
                .first()?.formattedPrice
        activity.binding.txtMonthAmount.text = formattedPrice
    }

    /**
     * Fills the yearly label and the discount badge, and it expects monthlyDetails to already be
     * set because the badge needs both prices.
     */
    private fun showYearlyPrice(activity: ActivityPremiumApex) {
        val yearlyFormattedPrice =
            activity.yearlyDetails?.subscriptionOfferDetails?.first()?.pricingPhases!!.pricingPhaseList
                .first()?.formattedPrice
        activity.binding.txtYearAmount.text = yearlyFormattedPrice

        // priceAmountMicros is in millionths of the currency unit, so 4 990 000 becomes 4.99 after
        // division by 1e6.
        val monthPrice =
            activity.monthlyDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList
                .get(0).priceAmountMicros

        val yearPrice =
            activity.yearlyDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList
                .get(0).priceAmountMicros

        val discountedPercent =
            calculateDiscountPercent(monthlyPrice = monthPrice / 1e6, yearlyPrice = yearPrice / 1e6)
        // With the 2.00 and 18.00 example above, the badge reads "25% Off".
        activity.binding.txtDiscount.text = "$discountedPercent% Off"
    }

    /**
     * Builds the lifetime label by appending " / Pay Once" to a first-phase formatted price.
     */
    private fun showPremiumOneTimePrice(activity: ActivityPremiumApex) {
        val oneTimeFormattedPrice = (
            activity
                .premiumDetails?.subscriptionOfferDetails
                ?.first()?.pricingPhases!!
                .pricingPhaseList.first()?.formattedPrice
        ).plus(
            " / Pay Once"
        )
        activity.binding.txtLifeTimeAmount.text = oneTimeFormattedPrice
    }

    /**
     * Starts a one-time purchase flow. In-app products take no offer token, and any exception is
     * printed rather than shown.
     */
    private fun launchPremiumFlow(productDetails: ProductDetails) {
        try {
            val productDetailsParamsList = ImmutableList.of(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // Resets the selection to the yearly index before launching, while the plan cards keep
            // their current highlight.
            selectedOffer = 1
            billingClient!!.launchBillingFlow(this@ActivityPremiumApex, billingFlowParams)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subscriptions need an offer token, so this takes the first offer's token; it throws when
     * subscriptionOfferDetails is null, and the click handler's catch turns that into a toast.
     */
    private fun launchSubscriptionFlow(productDetails: ProductDetails) {
        val productDetailsParamsList = ImmutableList.of(
            ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(
                    productDetails.subscriptionOfferDetails!!.first().offerToken
                )
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // The outcome comes back later through the purchases listener set in onCreate, not from
        // this call.
        billingClient!!.launchBillingFlow(this@ActivityPremiumApex, billingFlowParams)
    }

    /**
     * Closes the screen through onBackPressed so the splash-return rule in onBackPressed still
     * applies.
     */
    private fun closeScreen() {
        onBackPressed()
    }

    /**
     * Opened from the splash screen, it starts MainActivity before finishing; from anywhere else
     * it just finishes.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("fromSplash", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Only completed, not-yet-acknowledged purchases go on, so pending or already acknowledged
        // ones are ignored without any effect.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            acknowledgePurchaseParams.setPurchaseToken(purchase.purchaseToken)
            val ackPurchaseResult = acknowledgePurchaseParams.build()
            // Entitlements are granted only after an OK acknowledgement, inside this callback, and
            // a failed acknowledgement grants nothing.
            billingClient!!.acknowledgePurchase(ackPurchaseResult) { deviceResponse ->
                if (deviceResponse.responseCode == BillingResponseCode.OK && purchase.products[0] != null) {
                    Log.d(logTag, "SKU : ${purchase.products[0]}")
                    // Dispatch uses only the first product id in the purchase, and ids not listed
                    // here are acknowledged without any local effect.
                    when (purchase.products[0]) {
                        "blocker_subs_monthly" -> {
                            // The monthly plan marks the user subscribed, and it resets
                            // InterstitialAdManager here instead of in its UI helper.
                            val premiumPreference = AccessChecker.getInstance(this)
                            premiumPreference.setSubscribed(true)
                            try {
                                runOnUiThread {
                                    showSubscriptionActivated(this@ActivityPremiumApex)
                                }
                                InterstitialAdManager.getInstance().reset()
                            } catch (e: java.lang.Exception) {
                                Log.d("skuTest", "Error : $e")
                            }
                        }

                        "blocker_subs_yearly" -> {
                            // The yearly plan also marks the user subscribed, and
                            // showYearlyActivated resets the ad manager.
                            val premiumPreference = AccessChecker.getInstance(this)
                            premiumPreference.setSubscribed(true)
                            try {
                                runOnUiThread { showYearlyActivated(this@ActivityPremiumApex) }
                            } catch (e: java.lang.Exception) {
                                Log.d("skuTest", "Error : $e")
                            }
                        }

                        "blocker_premium_purchase_id" -> {
                            // The one-time product records a premium purchase through a separate
                            // flag from the subscription flag.
                            val premiumPreference = AccessChecker.getInstance(this)
                            premiumPreference.setPremiumPurchased(true)
                            try {
                                runOnUiThread { showPremiumUnlocked(this@ActivityPremiumApex) }
                                InterstitialAdManager.getInstance().reset()
                            } catch (e: java.lang.Exception) {
                                Log.d("skuTest", "Error : $e")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each activation helper shows a toast, sets BlockerState's ad flag to true and leaves through
     * onBackPressed, so the screen closes after any successful purchase.
     */
    private fun showPremiumUnlocked(activity: ActivityPremiumApex) {
        Toast.makeText(activity, "Premium Unlocked, Enjoy!", Toast.LENGTH_SHORT).show()
        BlockerState.setAdEnabled(true)
        activity.onBackPressed()
    }

    private fun showSubscriptionActivated(activity: ActivityPremiumApex) {
        Toast.makeText(activity, "Subscription Activated, Enjoy!", Toast.LENGTH_SHORT).show()
        BlockerState.setAdEnabled(true)
        activity.onBackPressed()
    }

    private fun showYearlyActivated(activity: ActivityPremiumApex) {
        Toast.makeText(activity, "Subscription Activated, Enjoy!", Toast.LENGTH_SHORT).show()
        InterstitialAdManager.getInstance().reset()
        BlockerState.setAdEnabled(true)
        activity.onBackPressed()
    }

    /**
     * Paired with clickLocked; a later tap cannot arrive while the lock is set, so only one unlock
     * is pending at a time.
     */
    private fun scheduleClickEnable() {
        clickHandler?.postDelayed(enableClickRunnable, 1000)
    }

    override fun onDestroy() {
        // The connection is ended and the field cleared only when the client reports ready.
        if (billingClient?.isReady == true) {
            billingClient?.endConnection()
            billingClient = null
        }

        if (secondaryBillingClient?.isReady == true) {
            secondaryBillingClient?.endConnection()
            secondaryBillingClient = null
        }
        // Stops the pending close-button reveal from running after the view is destroyed.
        showHandler?.removeCallbacks(showButtonRunnable)
        super.onDestroy()
    }

    /**
     * Checks owned subscriptions every time the screen returns to the foreground, and acknowledges
     * any left unacknowledged, for example after an interrupted flow.
     */
    override fun onResume() {
        super.onResume()
        // The query covers the "subs" type only, so the one-time premium product is not checked
        // again here; only an OK result is processed.
        billingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build()) { billingResult, list ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            acknowledgePurchase(purchase)
                        }
                    }
                }
            }
        }
    }
}
