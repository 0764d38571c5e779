/*
 * Shows a full-screen blocking page for the app whose package name arrives in the "dataBlocked"
 * extra. The page uses one of three layouts, chosen from the "prefBlockSite" preferences: a
 * bundled image, a Lottie animation or a user-chosen image file. onCreate sets the order: language
 * and immersive mode, layout inflation, an ad for non-premium users, then bindViews,
 * setupBlockedScreen and startCountdown, each reading fields the earlier steps filled. A
 * four-second countdown fills the footer timer and then reveals the footer buttons; the back
 * buttons and the system back key end in leaveScreen, whose destination depends on strict lock,
 * purchase state and a paywall counter.
 */
package com.evvirio.website.blocker.app.blockedscreens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout

import logging.ErrorLogger

import app.ads.NativeAdManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.AnalyticsLogger
import app.blocker.screen.BlockerState
import app.blocker.screen.CustomScreenPrefs

import java.io.File

/**
 * Views are kept in nullable fields filled by bindViews; most later code reaches them through ?.
 * so a missing view just skips that step, while the !! uses need the view to exist.
 */
class ActivityBlockedScreenAppApex : AppCompatActivity() {
    var topMenuLayout: LinearLayout? = null
    var topMenuIcon: ImageView? = null
    var topMenuLayoutAlt: LinearLayout? = null
    /**
     * One card per top-menu control: topMenuLayout toggles card one, topMenuIcon card two and
     * topMenuLayoutAlt card three; the back key closes them in that order.
     */
    var upgradeCardOne: CardView? = null
    var upgradeCardTwo: CardView? = null
    var upgradeCardThree: CardView? = null
    /**
     * One name label per screen type (image, animation, custom, in that order); setupBlockedScreen
     * fills only the label that matches the chosen type.
     */
    var blockedItemText: TextView? = null
    var blockedItemText2: TextView? = null
    var blockedItemText3: TextView? = null
    /**
     * Kept so that onDestroy can cancel it; it is started once in onCreate and never restarted on
     * resume.
     */
    var countDownTimer: CountDownTimer? = null

     var adLoader : NativeAdManager? = null
     var adContainer : FrameLayout? = null
     var shimmerLayout : ShimmerFrameLayout? = null

    /**
     * Opened in onCreate before setupBlockedScreen and startCountdown, which dereference it with
     * !!; it also holds the paywall counter that leaveScreen updates.
     */
    var prefs: SharedPreferences? = null

    // Screen layouts and views
    var imageAppLayout: RelativeLayout? = null
    var animAppLayout: RelativeLayout? = null
    var customImageLayout: RelativeLayout? = null
    var imageAppView: ImageView? = null
    var animAppView: LottieAnimationView? = null
    var customImageView: ImageView? = null
    var backButton: Button? = null
    var backButton2: Button? = null
    var backButton3: Button? = null
    /**
     * Created in bindViews, and it must exist before setupBlockedScreen reads the custom image
     * path from it.
     */
    lateinit var prefCustomScreen: CustomScreenPrefs

    // Footer
    var imageButtonsLayout: LinearLayout? = null
    /**
     * Each screen type has a footer pair: a timer text that counts down and a button layout shown
     * when the countdown ends; blockedTimerText2 and customButtonsLayout belong to the custom
     * screen.
     */
    var imageTimerText: TextView? = null
    var animButtonsLayout: LinearLayout? = null
    var animTimerText: TextView? = null
    var customButtonsLayout: LinearLayout? = null
    var blockedTimerText2: TextView? = null

    /**
     * Every purchase and subscription check goes through this with !!, in the ad check, in
     * bindViews and in leaveScreen, so it must be created before any of them runs.
     */
    var licenseManager: AccessChecker? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the orientation request throws, the error is only printed and onCreate continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Apply language setting
        BlockerState.helper.applyLanguage(this)

        // Hide navigation bar (immersive sticky)
        val decorView: View = window.decorView
        // Assigning systemUiVisibility replaces all flags at once, so the later assignment in
        // onFinish drops both of these.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions

        setContentView(R.layout.activity_blocked_screen_app)
        // The layout has to be inflated before any findViewById call, and licenseManager has to
        // exist before the ad check and bindViews read it.
        licenseManager = AccessChecker(this)
        adLoader = NativeAdManager()
        adContainer = findViewById<FrameLayout>(R.id.frameLayout)
        shimmerLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer)

        // Load native ad only for non-premium users when ads are enabled
        if (AnalyticsLogger.isAdsEnabled(this) && !licenseManager!!.isPurchased() && !licenseManager!!.isSubscribed()) {
            adLoader?.loadNativeAd(
                this,
                adContainer,
                shimmerLayout,
                false
            )
        } else {
            // Hide ad UI otherwise
            shimmerLayout?.visibility = View.GONE
            adContainer?.visibility = View.GONE
        }

        // Shared prefs
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        // Bind all views
        bindViews()

        // Setup UI based on the selected screen type
        setupBlockedScreen()

        // Start countdown timer
        startCountdown()

        // Back button click listeners
        backButton2?.setOnClickListener { onBackButtonClick(it) }
        // All three back buttons call leaveScreen, so which handler each one gets changes nothing;
        // the listeners are attached after bindViews has filled the fields, otherwise the ?. calls
        // would attach nothing.
        backButton?.setOnClickListener { onBackButton2Click(it) }
        backButton3?.setOnClickListener { onBackButton3Click(it) }

    }
    /**
     * Finds the views, resolves the blocked app's label, wires the top menus, hides them for
     * premium users and binds the upgrade buttons. It must finish before setupBlockedScreen, which
     * reads blockedAppName, prefCustomScreen and the layout fields set here.
     */
    private fun bindViews() {
        // Top menus
        topMenuLayout = findViewById<LinearLayout>(R.id.iconTopMenu)
        topMenuIcon = findViewById<ImageView>(R.id.iconTopMenu1)
        topMenuLayoutAlt = findViewById<LinearLayout>(R.id.iconTopMenu2)

        // Upgrade cards
        upgradeCardOne = findViewById<CardView>(R.id.layoutUpgrade)
        upgradeCardTwo = findViewById<CardView>(R.id.layoutUpgrade1)
        upgradeCardThree = findViewById<CardView>(R.id.layoutUpgrade2)

        // Text of blocked item
        blockedItemText = findViewById<TextView>(R.id.txtBlockedItem)
        blockedItemText2 = findViewById<TextView>(R.id.txtBlockedItem1)
        blockedItemText3 = findViewById<TextView>(R.id.txtBlockedItem2)

        // Blocked app name
        var blockedAppPkg = intent.getStringExtra("dataBlocked")
        val pkgError = "pkgError"

        var blockedAppInfo: ApplicationInfo? = null

        // A missing extra makes the !! throw, and an unknown package makes getApplicationInfo
        // throw; both cases are logged with the pkgError tag and blockedAppName keeps its default.
        try {
            blockedAppInfo = packageManager.getApplicationInfo(blockedAppPkg!!, 0)
        } catch (e: Exception) {
            ErrorLogger.log(e, StringBuilder("Error : "), pkgError)
        }

        if (blockedAppInfo != null) {
            // The label is the name the user sees for the app, not its package name.
            blockedAppName = packageManager.getApplicationLabel(blockedAppInfo)
        }
        topMenuLayout?.setOnClickListener {
            toggleUpgradeCardOne(this, it)
        }
        topMenuIcon?.setOnClickListener {
            toggleUpgradeCardTwo(this, it)
        }
        topMenuLayoutAlt?.setOnClickListener {
            toggleUpgradeCardThree(this, it)
        }

        // Check premium status and adjust UI
        val isPremium = licenseManager!!.isPurchased() || licenseManager!!.isSubscribed()
        if (isPremium) {
            topMenuLayout?.visibility = View.GONE
            topMenuIcon?.visibility = View.GONE
            (topMenuIcon?.parent as? View)?.visibility = View.GONE
            topMenuLayoutAlt?.visibility = View.GONE
        }

        // Prefs for custom screen
        prefCustomScreen = CustomScreenPrefs(this)

        // Bind upgrade buttons for all 3 custom screens
        bindUpgradeButtons()

        // setupBlockedScreen switches these three layouts so that only one of them is VISIBLE.
        imageAppLayout = findViewById<RelativeLayout>(R.id.layoutImageApp)
        animAppLayout = findViewById<RelativeLayout>(R.id.layoutAnimApp)
        customImageLayout = findViewById<RelativeLayout>(R.id.layoutCustomImage)

        imageAppView = findViewById<ImageView>(R.id.img_app_block)
        animAppView = findViewById<LottieAnimationView>(R.id.animApp)
        customImageView = findViewById<ImageView>(R.id.customImg_site_block)

        backButton = findViewById<Button>(R.id.btnBackApp)
        backButton2 = findViewById<Button>(R.id.btnBackApp1)
        backButton3 = findViewById<Button>(R.id.btnBackApp2)

        // Footer
        imageButtonsLayout = findViewById<LinearLayout>(R.id.layoutButtons)
        imageTimerText = findViewById<TextView>(R.id.txtTimer)
        animButtonsLayout = findViewById<LinearLayout>(R.id.layoutButtons1)
        animTimerText = findViewById<TextView>(R.id.txtTimer1)
        customButtonsLayout = findViewById<LinearLayout>(R.id.layoutButtons2)
        blockedTimerText2 = findViewById<TextView>(R.id.txtTimer2)
    }

    /**
     * Chooses the screen type by testing isImageAppSelected first and isAnimAppSelected second,
     * and falls back to the custom image otherwise; if both flags are true, the image screen wins.
     */
    private fun setupBlockedScreen() {
        // This !! sits outside the try, so a null prefs here is not caught by the handler below.
        val prefBlockSite = prefs!!
        try {
            // Image-based blocked app
            if (prefBlockSite.getBoolean("isImageAppSelected", false)) {
                imageAppLayout?.visibility = View.VISIBLE
                animAppLayout?.visibility = View.GONE
                customImageLayout?.visibility = View.GONE

                // Show blocked item name
                blockedItemText?.text = blockedAppName

                // Reset expired trial
                if (prefBlockSite.getBoolean("isImageAppTrial", false)) {
                    val todayDate = BlockerState.helper.getCurrentDate()
                    // When isDateAfter returns true for the stored expiry against today, the trial
                    // is cleared: the flag goes off, the selection goes back to 0 and the expiry
                    // is blanked. apply() updates the in-memory preferences immediately, so the
                    // getInt below already reads 0 and image1 is shown.
                    if (BlockerState.helper.isDateAfter(
                            prefBlockSite.getString("expireImageAppTrial", "")!!,
                            todayDate
                        )
                    ) {
                        prefBlockSite.edit().putBoolean("isImageAppTrial", false).apply()
                        prefBlockSite.edit().putInt("imageAppSelected", 0).apply()
                        prefBlockSite.edit().putString("expireImageAppTrial", "").apply()

                    }
                }

                // Load selected image
                val imgNumber = prefBlockSite.getInt("imageAppSelected", 0)
                // Index 0..9 maps to image1..image10. For example, a stored 4 loads image5, and
                // any value outside the range, such as 12 or -1, falls back to image1.
                val drawableId = when (imgNumber) {
                    0 -> R.drawable.image1
                    1 -> R.drawable.image2
                    2 -> R.drawable.image3
                    3 -> R.drawable.image4
                    4 -> R.drawable.image5
                    5 -> R.drawable.image6
                    6 -> R.drawable.image7
                    7 -> R.drawable.image8
                    8 -> R.drawable.image9
                    9 -> R.drawable.image10
                    else -> R.drawable.image1
                }
                // Glide is bound to this activity, so the load follows the activity's lifecycle.
                Glide.with(this@ActivityBlockedScreenAppApex).load(drawableId)
                    .into(imageAppView!!)

                // Animation-based blocked app
            } else if (prefBlockSite.getBoolean("isAnimAppSelected", false)) {
                imageAppLayout?.visibility = View.GONE
                animAppLayout?.visibility = View.VISIBLE
                customImageLayout?.visibility = View.GONE

                blockedItemText2?.text = blockedAppName

                // Reset expired trial
                if (prefBlockSite.getBoolean("isAnimAppTrial", false)) {
                    val todayDate = BlockerState.helper.getCurrentDate()
                    // This is the same trial reset as in the image branch, using the anim keys;
                    // after a reset the selection below reads 0 and loads anim1.
                    if (BlockerState.helper.isDateAfter(
                            prefBlockSite.getString("expireAnimAppTrial", "")!!,
                            todayDate
                        )
                    ) {
                        prefBlockSite.edit().putBoolean("isAnimAppTrial", false).apply()
                        prefBlockSite.edit().putInt("animAppSelected", 0).apply()
                        prefBlockSite.edit().putString("expireAnimAppTrial", "").apply()
                    }
                }

                // Load Lottie animation
                val animNumber = prefBlockSite.getInt("animAppSelected", 0)
                // Index 0..11 maps to anim1..anim12. For example, 11 loads anim12, and anything
                // else falls back to anim1.
                val animationResId = when (animNumber) {
                    0 -> R.raw.anim1
                    1 -> R.raw.anim2
                    2 -> R.raw.anim3
                    3 -> R.raw.anim4
                    4 -> R.raw.anim5
                    5 -> R.raw.anim6
                    6 -> R.raw.anim7
                    7 -> R.raw.anim8
                    8 -> R.raw.anim9
                    9 -> R.raw.anim10
                    10 -> R.raw.anim11
                    11 -> R.raw.anim12
                    else -> R.raw.anim1
                }
                // leaveScreen and onDestroy both check isAnimating on this view before clearing
                // it.
                animAppView?.setAnimation(animationResId)
                animAppView?.playAnimation()

                // Custom image screen
            } else {
                imageAppLayout?.visibility = View.GONE
                animAppLayout?.visibility = View.GONE
                customImageLayout?.visibility = View.VISIBLE

                blockedItemText3?.text = blockedAppName

                // The stored value is treated as a file path and wrapped in a File for Glide. When
                // getImagePath returns the empty string, the imageNotFound view is shown and
                // nothing is loaded.
                val customUriPath = prefCustomScreen.getImagePath()
                if (customUriPath == "") {
                    findViewById<ImageView>(R.id.imageNotFound).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.imageNotFound).visibility = View.GONE
                    val file = File(customUriPath)
                    Glide.with(this)
                        .load(file).into(
                            customImageView!!
                        )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the chosen branch is printed and logged under verTestApp; views
            // already changed before the throw keep their new state.
            ErrorLogger.log(e, StringBuilder("Error : "), "verTestApp")

        }
    }


    /**
     * Defaults to "App" and is replaced in bindViews only when the package lookup succeeds;
     * setupBlockedScreen copies it into the label of the chosen layout.
     */
    private var blockedAppName: CharSequence = "App"

    /**
     * Binds twelve upgrade buttons in three groups of four, and every handler ends in
     * logUpgradeClick.
     */
    private fun bindUpgradeButtons() {
        findViewById<Button>(R.id.btnUpgrade1).setOnClickListener { onUpgradeButton1Click(it) }
        findViewById<Button>(R.id.btnUpgrade2).setOnClickListener { onUpgradeButton2Click(it) }
        findViewById<Button>(R.id.btnUpgrade3).setOnClickListener { onUpgradeButton3Click(it) }
        findViewById<Button>(R.id.btnUpgrade4).setOnClickListener { onUpgradeButton4Click(it) }

        findViewById<Button>(R.id.btnUpgrade11).setOnClickListener { onUpgradeButton11Click(it) }
        findViewById<Button>(R.id.btnUpgrade22).setOnClickListener { onUpgradeButton22Click(it) }
        findViewById<Button>(R.id.btnUpgrade33).setOnClickListener { onUpgradeButton33Click(it) }
        findViewById<Button>(R.id.btnUpgrade44).setOnClickListener { onUpgradeButton44Click(it) }

        findViewById<Button>(R.id.btnUpgrade00).setOnClickListener { onUpgradeButton00Click(it) }
        findViewById<Button>(R.id.btnUpgrade111).setOnClickListener { onUpgradeButton111Click(it) }
        findViewById<Button>(R.id.btnUpgrade222).setOnClickListener { onUpgradeButton222Click(it) }
        findViewById<Button>(R.id.btnUpgrade333).setOnClickListener { onUpgradeButton333Click(it) }
    }
    private fun startCountdown() {
        // Runs 4000 ms in total with a tick every 1000 ms. Each tick shows the whole seconds left,
        // rounded down; for example, 2990 ms remaining displays 2. onFinish runs once the time is
        // up.
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                when {
                    // The footer is chosen with the same flag order as in setupBlockedScreen, so
                    // the timer that counts belongs to the visible layout.
                    prefs!!.getBoolean("isImageAppSelected", false) -> {
                        imageTimerText?.text = (millisUntilFinished / 1000).toString()
                    }
                    prefs!!.getBoolean("isAnimAppSelected", false) -> {
                        animTimerText?.text = (millisUntilFinished / 1000).toString()
                    }
                    // Anything other than the image or animation flag is the custom screen,
                    // matching setupBlockedScreen, so its footer counts.
                    prefs!!.getBoolean("isCustomImageAppSelected", false) -> {
                        blockedTimerText2?.text = (millisUntilFinished / 1000).toString()
                    }
                    else -> {
                        blockedTimerText2?.text = (millisUntilFinished / 1000).toString()

                    }
                }
            }

            override fun onFinish() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This replaces the immersive and hide-navigation flags set in onCreate, so
                    // the navigation bar returns when the exit buttons appear; below API 26 the
                    // immersive flags stay in place.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }

                when {
                    // Shows the chosen layout's footer buttons and hides its timer; onBackPressed
                    // leaves the screen only after this has happened.
                    prefs!!.getBoolean("isImageAppSelected", false) -> {
                        imageButtonsLayout?.visibility = View.VISIBLE
                        imageTimerText?.visibility = View.GONE
                    }
                    prefs!!.getBoolean("isAnimAppSelected", false) -> {
                        animButtonsLayout?.visibility = View.VISIBLE
                        animTimerText?.visibility = View.GONE
                    }
                    prefs!!.getBoolean("isCustomImageAppSelected", false) -> {
                        customButtonsLayout?.visibility = View.VISIBLE
                        blockedTimerText2?.visibility = View.GONE
                    }
                    else -> {
                        customButtonsLayout?.visibility = View.VISIBLE
                        blockedTimerText2?.visibility = View.GONE
                    }
                }
            }
        }.start()
    }

    /**
     * Ends the blocking screen. Strict lock takes priority and opens ActivityTryCompleteApex as a
     * new task that clears the current one. Premium users go to the home screen. Other users also
     * go home, except when the counter lands on a multiple of 18; in that case the method returns
     * without leaving.
     */
    fun leaveScreen() {
        // animAppView!! relies on bindViews having already run.
        if (animAppView!!.isAnimating) {
            animAppView?.clearAnimation()
        }
        val isLocked = BlockerState.helper.isStrictLocked()
        val intent = if (isLocked) {
            Intent(this, ActivityTryCompleteApex::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        } else if (!licenseManager!!.isPurchased() && !licenseManager!!.isSubscribed()) {
            // The counter is read, incremented and written back before the check. For example, a
            // stored 17 becomes 18, and 18 % 18 == 0 keeps the user on this screen; a stored 18
            // becomes 19 and leaves. The re-read sees the new value because apply() updates memory
            // before returning.
            val newCount = prefs?.getInt("prefPaywallCounter", 0)?.plus(1)
            prefs?.edit()?.putInt("prefPaywallCounter", newCount!!)?.apply()
            if (prefs?.getInt("prefPaywallCounter", 0)!! % 18 == 0) {
                return // Stay on screen
            }
            Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
        } else {
            Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
        }
        // finish() follows startActivity, so this screen is removed for both destinations.
        startActivity(intent)
        finish()
    }
    fun onPlaceholderEvent(context: Context, state: Boolean) {


    }
    /**
     * Each press closes the first open upgrade card, in the order one, two, three. Only when all
     * cards are closed does it consider leaving, and then only if the chosen layout's footer
     * buttons are visible, so presses during the countdown do nothing.
     */
    override fun onBackPressed() {
        val card1 = upgradeCardOne
        val card2 = upgradeCardTwo
        val card3 = upgradeCardThree

        when {
            card1?.visibility == View.VISIBLE -> card1?.visibility = View.GONE
            card2?.visibility == View.VISIBLE -> card2?.visibility = View.GONE
            card3?.visibility == View.VISIBLE -> card3?.visibility = View.GONE
            else -> {
                val prefs = prefs!!

                val areButtonsVisible = when {
                    prefs.getBoolean("isImageAppSelected", false) ->
                        imageButtonsLayout?.visibility == View.VISIBLE
                    prefs.getBoolean("isAnimAppSelected", false) ->
                        animButtonsLayout?.visibility == View.VISIBLE
                    else ->
                        customButtonsLayout?.visibility == View.VISIBLE
                }

                if (areButtonsVisible) {
                    leaveScreen()
                }
            }
        }
    }

    /**
     * Releases the native ad and cancels the countdown so that no later onTick or onFinish touches
     * the destroyed views; animAppView!! assumes bindViews ran.
     */
    override fun onDestroy() {
        if (adLoader != null) {
            adLoader!!.destroyNativeAd()
        }

        if (animAppView!!.isAnimating) {
            animAppView?.clearAnimation()
        }
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Log.d("activityTest", "on pause")
    }

    override fun onStop() {
        super.onStop()
        Log.d("activityTest", "on stop")
    }

    // ==== Top menu click listeners ====
    private fun toggleUpgradeCardOne(activity: ActivityBlockedScreenAppApex, it: View) {
        // isShown is true only when the card and all its ancestors are visible and attached, so a
        // card inside a hidden parent is set VISIBLE rather than hidden.
        if (activity.upgradeCardOne!!.isShown) {
            activity.upgradeCardOne?.visibility = View.GONE
        } else {
            activity.upgradeCardOne?.visibility = View.VISIBLE
        }
    }

    private fun toggleUpgradeCardTwo(activity: ActivityBlockedScreenAppApex, it: View) {
        if (activity.upgradeCardTwo!!.isShown) {
            activity.upgradeCardTwo?.visibility = View.GONE
        } else {
            activity.upgradeCardTwo?.visibility = View.VISIBLE
        }
    }

    private fun toggleUpgradeCardThree(activity: ActivityBlockedScreenAppApex, it: View) {
        if (activity.upgradeCardThree!!.isShown) {
            activity.upgradeCardThree?.visibility = View.GONE
        } else {
            activity.upgradeCardThree?.visibility = View.VISIBLE
        }
    }

    // ==== Back button click listeners ====
    private fun onBackButtonClick(it: View) {
        leaveScreen()
    }

    private fun onBackButton2Click(it: View) {
        leaveScreen()
    }

    private fun onBackButton3Click(it: View) {
        leaveScreen()
    }

    // ==== Upgrade 1,2,3,4 clicks ====
    private fun onUpgradeButton1Click(view: View) {
        // Every upgrade handler in these three groups only forwards to logUpgradeClick.
        logUpgradeClick()
    }

    private fun onUpgradeButton2Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton3Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton4Click(view: View) {
        logUpgradeClick()
    }

    // ==== Upgrade 11,22,33,44 clicks ====
    private fun onUpgradeButton11Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton22Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton33Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton44Click(view: View) {
        logUpgradeClick()
    }

    // ==== Upgrade 00,111,222,333 clicks ====
    private fun onUpgradeButton00Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton111Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton222Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgradeButton333Click(view: View) {
        logUpgradeClick()
    }

    // ==== Shared upgrade click handler ====
    fun logUpgradeClick() {
        // Reached from all twelve upgrade buttons bound in bindUpgradeButtons, whichever screen
        // type is showing.
        Log.d("btnUpgradeTEST", "clicked")
        BlockerState.openPremiumOrMain(this, false)
    }
}
