/*
 * Shows a full-screen, portrait-only block page for a blocked site. The page uses either a
 * preset-image layout or a custom-image layout, chosen from the "prefBlockSite" preferences, and
 * names the blocked item from the "dataBlocked" extra. A four-second CountDownTimer, started at
 * the end of onCreate, counts down in the chosen variant's timer view and then shows that
 * variant's button row. Each back button leads to handleExit. handleExit checks AccessChecker and
 * BlockerState, then broadcasts "refreshEvents" locally, may open ActivityTryCompleteApex, and for
 * non-premium users bumps a stored paywall counter before finishing. The upgrade buttons all go to
 * BlockerState.openPremiumOrMain, and the three verification launchers share the
 * verificationOpened flag.
 */
package com.evvirio.website.blocker.app.blockedscreens

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryCompleteApex
import com.evvirio.website.blocker.app.verification.ActivityFingerprintVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityPatternVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityPinVerificationApex
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import app.ads.BannerAdManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.screen.CustomScreenPrefs
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityBlockedScreenSiteApex : AppCompatActivity() {
    /**
     * Preference store "prefBlockSite", set in onCreate. It is force-unwrapped in the timer
     * callbacks and in handleExit, so it must be assigned before startCountdown runs.
     */
    var prefs: SharedPreferences? = null
    /**
     * Premium check used in onCreate to hide the menu icons and in handleExit to pick the exit
     * path. Both places call hasAccess first and isBypassed second.
     */
    var premiumManager: AccessChecker? = null
    var layoutBottomAd: RelativeLayout? = null
    /**
     * Assigned in onCreate; any read before that throws because it is lateinit.
     */
    lateinit var prefCustomScreen: CustomScreenPrefs
    var layoutAd: LinearLayout? = null
    var shimmer: ShimmerFrameLayout? = null
    var billingClient: BillingClient? = null
    var adManager: BannerAdManager? = null
    /**
     * Guard shared by all three start*Verification methods so that they launch in turn rather than
     * twice in a row; onDestroy clears it.
     */
    var verificationOpened = false
    /**
     * The unsuffixed, 1 and 2 views belong to three layout variants: onCreate and the timer use
     * the unsuffixed set for the preset image and the 2 set otherwise.
     */
    var iconTopMenu: LinearLayout? = null
    var iconTopMenu1: ImageView? = null
    var iconTopMenu2: LinearLayout? = null
    var layoutAnim: RelativeLayout? = null
    var layoutImage: RelativeLayout? = null
    var layoutCustomImage: RelativeLayout? = null
    var layoutUpgrade: CardView? = null
    var layoutUpgrade1: CardView? = null
    var layoutUpgrade2: CardView? = null
    var imageSite: ImageView? = null
    var animSite: LottieAnimationView? = null
    var customImage: ImageView? = null
    var txtBlockedItem: TextView? = null
    var txtBlockedItem1: TextView? = null
    var txtBlockedItem2: TextView? = null
    var layoutButtons: LinearLayout? = null
    var txtTimer: TextView? = null
    var layoutButtons1: LinearLayout? = null
    var txtTimer1: TextView? = null
    var layoutButtons2: LinearLayout? = null
    var txtTimer2: TextView? = null
    var txtSetupPassword: TextView? = null
    var txtSetupPassword1: TextView? = null
    var txtSetupPassword2: TextView? = null
    var btnBack: Button? = null
    var btnBack1: Button? = null
    var btnBack2: Button? = null

    private fun onIconTopMenuClick(view: View) {
        // isShown is true only when the card and all its ancestors are visible and attached, so a
        // card under a hidden parent reads as not shown and is set VISIBLE rather than GONE.
        layoutUpgrade!!.visibility = if (layoutUpgrade!!.isShown) View.GONE else View.VISIBLE
    }

    private fun onIconTopMenu1Click(view: View) {
        layoutUpgrade1!!.visibility = if (layoutUpgrade1!!.isShown) View.GONE else View.VISIBLE
    }

    private fun onIconTopMenu2Click(view: View) {
        layoutUpgrade2!!.visibility = if (layoutUpgrade2!!.isShown) View.GONE else View.VISIBLE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failed orientation request is only printed, so setup of the screen continues.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }


        BlockerState.attach(this)
        // Sticky immersive mode hides the navigation bar until the timer ends. onFinish then
        // assigns a new flag value, which drops these flags.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setContentView(R.layout.activity_blocked_screen_site_apex)

        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        prefCustomScreen = CustomScreenPrefs(this)
        premiumManager = AccessChecker(this)
        // Must follow setContentView because it looks up views. Each of the twelve upgrade buttons
        // must exist in this layout, or setting its listener throws.
        bindUpgradeButtons()
        layoutAd = findViewById<LinearLayout>(R.id.layoutAd)
        layoutBottomAd = findViewById<RelativeLayout>(R.id.layoutBottomAd)
        shimmer = findViewById(R.id.shimmer)
        adManager = BannerAdManager(this)
        iconTopMenu = findViewById(R.id.iconTopMenu)
        iconTopMenu1 = findViewById(R.id.iconTopMenu1)
        iconTopMenu2 = findViewById(R.id.iconTopMenu2)
        layoutUpgrade = findViewById<CardView>(R.id.layoutUpgrade)
        layoutUpgrade1 = findViewById<CardView>(R.id.layoutUpgrade1)
        layoutUpgrade2 = findViewById<CardView>(R.id.layoutUpgrade2)
        txtBlockedItem = findViewById<TextView>(R.id.txtBlockedItem)
        txtBlockedItem1 = findViewById<TextView>(R.id.txtBlockedItem1)
        txtBlockedItem2 = findViewById<TextView>(R.id.txtBlockedItem2)
        // May be null; the chosen TextView then shows empty text.
        val itemBlockedName = intent.getStringExtra("dataBlocked")
        iconTopMenu?.setOnClickListener(this::onIconTopMenuClick)
        iconTopMenu1?.setOnClickListener(this::onIconTopMenu1Click)
        iconTopMenu2?.setOnClickListener(this::onIconTopMenu2Click)
        // Premium or bypassed users lose the menu icons, and the parent of iconTopMenu1 is hidden
        // too, so the upgrade cards can no longer be toggled.
        if (premiumManager!!.hasAccess() || premiumManager!!.isBypassed()) {
            iconTopMenu?.visibility = View.GONE
            iconTopMenu1?.visibility = View.GONE
            (iconTopMenu1?.parent as? View)?.visibility = View.GONE
            iconTopMenu2?.visibility = View.GONE
        }

        layoutImage = findViewById<RelativeLayout>(R.id.layoutImage)
        layoutAnim = findViewById<RelativeLayout>(R.id.layoutAnim)
        layoutCustomImage = findViewById<RelativeLayout>(R.id.layoutCustomImage)
        txtSetupPassword = findViewById(R.id.txtSetupPasswordSite)
        txtSetupPassword1 = findViewById(R.id.txtSetupPasswordSite1)
        txtSetupPassword2 = findViewById(R.id.txtSetupPasswordSite2)
        imageSite = findViewById(R.id.img_site_block)
        animSite = findViewById<LottieAnimationView>(R.id.animSite)
        customImage = findViewById(R.id.customImg_site_block)
        layoutButtons = findViewById<LinearLayout>(R.id.layoutButtons)
        txtTimer = findViewById<TextView>(R.id.txtTimer)
        layoutButtons1 = findViewById<LinearLayout>(R.id.layoutButtons1)
        txtTimer1 = findViewById<TextView>(R.id.txtTimer1)
        layoutButtons2 = findViewById<LinearLayout>(R.id.layoutButtons2)
        txtTimer2 = findViewById<TextView>(R.id.txtTimer2)
        btnBack = findViewById<Button>(R.id.btnBack)
        btnBack1 = findViewById<Button>(R.id.btnBack1)
        btnBack2 = findViewById<Button>(R.id.btnBack2)
        btnBack?.setOnClickListener(this::onBtnBackClick)
        btnBack1?.setOnClickListener(this::onBtnBack1Click)
        btnBack2?.setOnClickListener(this::onBtnBack2Click)
        // Any failure while choosing or loading the image is printed and skipped, so the countdown
        // below still starts.
        try {
            Log.d("verTest", "isByPassEnabled : ${prefs!!.getBoolean("isByPassEnabled",false)}")
            txtSetupPassword?.visibility = View.GONE
            txtSetupPassword1?.visibility = View.GONE
            txtSetupPassword2?.visibility = View.GONE

            // Only the image flag selects the preset layout. Every other case, including when only
            // the animation flag is set, uses the custom-image layout, and the animation layout is
            // hidden in both branches.
            if (prefs!!.getBoolean("isImageSiteSelected",false)){
                layoutImage?.visibility = View.VISIBLE
                layoutAnim?.visibility = View.GONE
                layoutCustomImage?.visibility = View.GONE
                txtBlockedItem?.text = itemBlockedName
                // Stored index 0 to 9 maps to image1 to image10; any other value falls back to
                // image1, so a stored 12 shows image1.
                when(prefs!!.getInt("imageSiteSelected",0)){
                    0->{
                        Glide.with(this).load(R.drawable.image1).into(imageSite!!)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.image2).into(imageSite!!)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.image3).into(imageSite!!)
                    }
                    3->{
                        Glide.with(this).load(R.drawable.image4).into(imageSite!!)
                    }
                    4->{
                        Glide.with(this).load(R.drawable.image5).into(imageSite!!)
                    }
                    5->{
                        Glide.with(this).load(R.drawable.image6).into(imageSite!!)
                    }
                    6->{
                        Glide.with(this).load(R.drawable.image7).into(imageSite!!)
                    }
                    7->{
                        Glide.with(this).load(R.drawable.image8).into(imageSite!!)
                    }
                    8->{
                        Glide.with(this).load(R.drawable.image9).into(imageSite!!)
                    }
                    9->{
                        Glide.with(this).load(R.drawable.image10).into(imageSite!!)
                    }
                    else->{
                        Glide.with(this).load(R.drawable.image1).into(imageSite!!)
                    }
                }
            }else{
                layoutImage?.visibility = View.GONE
                layoutAnim?.visibility = View.GONE
                layoutCustomImage?.visibility = View.VISIBLE
                txtBlockedItem2?.text = itemBlockedName

                // An empty stored path shows the imageNotFound placeholder. A non-empty path is
                // loaded by Glide from that file, and a missing or unreadable file is left to
                // Glide's own failure handling.
                if (prefCustomScreen.getImagePath() != "") {
                    findViewById<ImageView>(R.id.imageNotFound).visibility = View.GONE

                    val path = prefCustomScreen.getImagePath();

                    var file = File(path);
                    Glide.with(this).load(file).into(customImage!!)
                } else {
                    findViewById<ImageView>(R.id.imageNotFound).visibility = View.VISIBLE
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
        // Called outside the try, so the exit buttons appear even when image setup threw.
        startCountdown()
    }

    /**
     * Releases the banner and clears the verification guard so a new instance starts with it
     * unset.
     */
    override fun onDestroy() {
        adManager?.destroyBanner()
        verificationOpened = false
        super.onDestroy()
    }

    /**
     * Works as a toggle. With the flag clear, it sets the flag and launches; with the flag set, it
     * only clears it, so successive calls launch, skip, launch. If startActivity throws, the flag
     * stays set and the next call only clears it.
     */
    fun startPatternVerification() {
        Log.d("verTest", "isVerificationOpened : $verificationOpened")
        if (!verificationOpened) {
            try {
                verificationOpened = true
                // NEW_TASK lets the start work from a task that may not be this one, and CLEAR_TOP
                // removes any activities above an existing pattern screen in that task.
                Intent(this, ActivityPatternVerificationApex::class.java).apply {
                    putExtra("isAccessibilityVerification", true)
                    putExtra("isFromSite", true)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.run {
                    startActivity(this)
                }
            } catch (e: Exception) {
                Log.d("verTest", "Error : ${e.stackTraceToString()}")
            }
        } else {
            verificationOpened = false
        }

    }

    /**
     * Same toggle on verificationOpened as the pattern launcher, but targets the fingerprint
     * screen.
     */
    fun startFingerprintVerification() {
        if (!verificationOpened) {
            try {
                verificationOpened = true
                Intent(this, ActivityFingerprintVerificationApex::class.java).apply {
                    putExtra("isAccessibilityVerification", true)
                    putExtra("isFromSite", true)

                    // Assigning flags replaces any earlier flags, so only NEW_TASK is set here,
                    // without CLEAR_TOP.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.run {
                    startActivity(this)
                }
            } catch (e: Exception) {
                Log.d("verTest", "Error : ${e.stackTraceToString()}")
            }
        } else {
            verificationOpened = false
        }

    }

    /**
     * Same toggle on verificationOpened as the other launchers, but opens the PIN screen with only
     * NEW_TASK.
     */
    fun startPinVerification() {
        if (!verificationOpened) {
            try {
                verificationOpened = true
                Intent(this, ActivityPinVerificationApex::class.java).apply {
                    putExtra("isAccessibilityVerification", true)
                    putExtra("isFromSite", true)

                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.run {
                    startActivity(this)
                }
            } catch (e: Exception) {
                Log.d("verTest", "Error : ${e.stackTraceToString()}")
            }
        } else {
            verificationOpened = false
        }
    }

    fun startCountdown() {
        // Runs for 4000 ms, ticking every 1000 ms. Integer division truncates the remaining time,
        // so 3999 ms shows "3", then 2 and 1, before onFinish.
        object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Chooses the timer view by the same flag order used in onFinish; as in onCreate,
                // every case but the image flag uses the custom-image variant's timer.
                if (prefs!!.getBoolean("isImageSiteSelected",false)){
                    txtTimer?.setText("" + millisUntilFinished / 1000)
                }else if (prefs!!.getBoolean("isAnimSiteSelected",false)){
                    txtTimer2?.setText("" + millisUntilFinished / 1000)
                }else if (prefs!!.getBoolean("isCustomImageSiteSelected",false)){
                    txtTimer2?.setText("" + millisUntilFinished / 1000)
                }else{
                    txtTimer2?.setText("" + millisUntilFinished / 1000)

                }

            }

            override fun onFinish() {
                // The light navigation-bar flag exists only from API 26 (O). Assigning it also
                // replaces the immersive flags set in onCreate, so the navigation bar can return.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                // Uses the same flag order as onTick, so the button row shown belongs to the
                // variant whose timer was counting.
                if (prefs!!.getBoolean("isImageSiteSelected",false)){
                    layoutButtons?.visibility = View.VISIBLE
                }else if (prefs!!.getBoolean("isAnimSiteSelected",false)){
                    layoutButtons2?.visibility = View.VISIBLE
                }else if (prefs!!.getBoolean("isCustomImageSiteSelected",false)){
                    layoutButtons2?.visibility = View.VISIBLE
                }else{
                    layoutButtons2?.visibility = View.VISIBLE
                }
                // Hides the timer that was counting, leaving the button row in its place.
                if (prefs!!.getBoolean("isImageSiteSelected",false)){
                    txtTimer?.visibility = View.GONE
                }else if (prefs!!.getBoolean("isAnimSiteSelected",false)){
                    txtTimer2?.visibility = View.GONE
                }else if (prefs!!.getBoolean("isCustomImageSiteSelected",false)){
                    txtTimer2?.visibility = View.GONE
                }else{
                    txtTimer2?.visibility = View.GONE
                }
            }
        }.start()
    }

    /**
     * Parses both strings as HH:mm on the same reference day and returns true only when the first
     * is strictly earlier. For example, "09:00","17:00" gives true, while "22:00","06:00" and
     * equal times give false. Text that fails to parse makes the result false.
     */
    fun isWithinTimeRange(time: String, endtime: String): Boolean {
        var result = false
        var startTime: Date? = null
        var endTime: Date? = null
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        try {
            startTime = sdf.parse(time)
            endTime = sdf.parse(endtime)
            result = startTime!!.before(endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }
    /**
     * animSite is force-unwrapped, so the Lottie view must be present in the layout even when its
     * layout is hidden.
     */
    private fun onBtnBackClick(view: View) {
        if (animSite!!.isAnimating) {
            animSite?.clearAnimation()
        }
        handleExit()
    }

    private fun onBtnBack1Click(view: View) {
        if (animSite!!.isAnimating) {
            animSite?.clearAnimation()
        }
        handleExit()
    }

    private fun onBtnBack2Click(view: View) {
        if (animSite!!.isAnimating) {
            animSite?.clearAnimation()
        }
        handleExit()
    }

    /**
     * Returns the current local time in 24-hour HH:mm, for example 2:05 PM gives "14:05", which is
     * the format isWithinTimeRange parses.
     */
    fun formatCurrentTime(): String {
        val calendar = Calendar.getInstance()
        calendar.setTime(Date())
        val currentTime = calendar.time
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(currentTime)
    }

    /**
     * Decides how leaving the block page is reported. Premium or bypassed users never touch the
     * paywall counter. When BlockerState reports locked, both paths broadcast "backPressed" and
     * restart into ActivityTryCompleteApex. Otherwise the broadcast key depends on the redirect
     * setting.
     */
    fun handleExit() {
        if (premiumManager!!.hasAccess() || premiumManager!!.isBypassed()) {
            if (BlockerState.getLocked()) {
                // Receivers registered for "refreshEvents" on LocalBroadcastManager get this; it
                // only reaches listeners inside this app process.
                val restart = Intent("refreshEvents")
                restart.putExtra("backPressed", true)
                LocalBroadcastManager.getInstance(this@ActivityBlockedScreenSiteApex).sendBroadcast(
                    restart
                )

                // NEW_TASK with CLEAR_TASK makes ActivityTryCompleteApex the only activity left in
                // its task.
                val upgradeIntent = Intent(this, ActivityTryCompleteApex::class.java)
                upgradeIntent.flags = (
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                startActivity(upgradeIntent)
            } else {
                val restart = Intent("refreshEvents")
                // Receivers tell a redirect exit from a plain back exit by which boolean extra is
                // present, "backPressedRedirect" or "backPressed".
                if (prefs!!.getBoolean("isSiteRedirectEnabled", false)) {
                    restart.putExtra("backPressedRedirect", true)
                } else {
                    restart.putExtra("backPressed", true)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(restart)
            }
            finish()
        } else {
            // Reads the stored count and adds one; apply writes it in the background. For example,
            // a stored 11 becomes 12 for the check below. With prefs null, paywallCounter is null
            // and the force-unwrap later throws.
            val paywallCounter = prefs?.getInt("prefPaywallCounter", 0)?.plus(1)
            prefs?.edit()?.putInt("prefPaywallCounter", paywallCounter!!)?.apply()

            // Locked state takes the same broadcast and restart as the premium path, after the
            // counter has already been bumped.
            if (BlockerState.getLocked()) {
                val restart = Intent("refreshEvents")
                restart.putExtra("backPressed", true)
                LocalBroadcastManager.getInstance(this@ActivityBlockedScreenSiteApex).sendBroadcast(
                    restart
                )
                val upgradeIntent = Intent(this, ActivityTryCompleteApex::class.java)
                upgradeIntent.flags = (
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                startActivity(upgradeIntent)
            } else {
                // Every 12th exit sends no refresh broadcast
                if (paywallCounter!! % 12 != 0) {
                    val restart = Intent("refreshEvents")
                    if (prefs!!.getBoolean("isSiteRedirectEnabled", false)) {
                        restart.putExtra("backPressedRedirect", true)
                    } else {
                        restart.putExtra("backPressed", true)
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(restart)
                }
            }
            finish()
            finish()
        }
    }

    fun ignoreVisibility(context: Context, disable: Boolean) {
        // No-op.
    }

    /**
     * Every upgrade button and card action ends here, passing false to
     * BlockerState.openPremiumOrMain.
     */
    fun logUpgradeClick() {
        Log.d("btnUpgradeTEST", "clicked")
        BlockerState.openPremiumOrMain(this, false)
    }

    /**
     * Binds all twelve upgrade buttons across the three layout variants to handlers that each call
     * logUpgradeClick.
     */
    fun bindUpgradeButtons() {
        findViewById<Button>(R.id.btnUpgrade1).setOnClickListener(this::onUpgrade1Click)
        findViewById<Button>(R.id.btnUpgrade2).setOnClickListener(this::onUpgrade2Click)
        findViewById<Button>(R.id.btnUpgrade3).setOnClickListener(this::onUpgrade3Click)
        findViewById<Button>(R.id.btnUpgrade4).setOnClickListener(this::onUpgrade4Click)

        findViewById<Button>(R.id.btnUpgrade11).setOnClickListener(this::onUpgrade11Click)
        findViewById<Button>(R.id.btnUpgrade22).setOnClickListener(this::onUpgrade22Click)
        findViewById<Button>(R.id.btnUpgrade33).setOnClickListener(this::onUpgrade33Click)
        findViewById<Button>(R.id.btnUpgrade44).setOnClickListener(this::onUpgrade44Click)
        findViewById<Button>(R.id.btnUpgrade00).setOnClickListener(this::onUpgrade00Click)

        findViewById<Button>(R.id.btnUpgrade111).setOnClickListener(this::onUpgrade111Click)
        findViewById<Button>(R.id.btnUpgrade222).setOnClickListener(this::onUpgrade222Click)
        findViewById<Button>(R.id.btnUpgrade333).setOnClickListener(this::onUpgrade333Click)
    }

    private fun onUpgrade44Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade00Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade22Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade33Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade11Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade3Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade2Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade333Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade111Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade4Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade222Click(view: View) {
        logUpgradeClick()
    }

    private fun onUpgrade1Click(view: View) {
        logUpgradeClick()
    }

    /**
     * Does not call super, so the system back key leaves the page open. Leaving goes through the
     * back buttons and handleExit, and this method only logs the variant-1 views' visibility.
     */
    override fun onBackPressed() {
        Log.d("pressTest", "layoutUpgrade1 : ${layoutUpgrade1?.visibility}")
        Log.d("pressTest", "layout buttons 1 : ${layoutButtons1?.visibility}")
    }
}
