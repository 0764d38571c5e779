package com.evvirio.website.blocker.app.activites

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.BannerAdManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.database.coroutines.AppBlockingViewModel
import app.ui.binding.ActivityMainBinding
import app.ui.binding.DialogFeedbackBinding
import app.ui.binding.MiuiSettingsBinding
import com.evvirio.website.blocker.app.blocksite.ActivityAddApex
import com.evvirio.website.blocker.app.customscreens.ActivityCustomScreensApex
import com.evvirio.website.blocker.app.focusmode.ActivityFocusModeApex
import com.evvirio.website.blocker.app.insights.ActivityInsightsApex
import com.evvirio.website.blocker.app.service.AppBlockingServiceApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex

/**
 * Home screen. Every tile opens its feature screen; the master switch writes "isEnabled", which
 * the accessibility service, AppBlockingFragment and ScreenStateReceiver read.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    var prefs: SharedPreferences? = null
    var adManager: BannerAdManager? = null
    var feedbackDialog: AlertDialog? = null
    var miuiDialog: AlertDialog? = null
    private var hasBlockedApps = false

    /** Settings' language spinner announces a new language on "settingsEvents": redraw in it. */
    private val settingsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("refreshLanguage", false)) recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.helper.applyLanguage(this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        ViewModelProvider(this).get(AppBlockingViewModel::class.java).getBlockedAppsFor("app")
            ?.observe(this) { hasBlockedApps = it.isNotEmpty() }
        LocalBroadcastManager.getInstance(this).registerReceiver(settingsReceiver, IntentFilter("settingsEvents"))

        binding.apply {
            btnAdd.setOnClickListener { open(ActivityAddApex::class.java) }
            btnFocusMode.setOnClickListener { open(ActivityFocusModeApex::class.java) }
            btnSchedule.setOnClickListener { open(ActivityScheduleApex::class.java) }
            btnCustomScreens.setOnClickListener { open(ActivityCustomScreensApex::class.java) }
            btnSettings.setOnClickListener { open(ActivitySettingsApex::class.java) }
            btnMenu.setOnClickListener { open(ActivityMenuApex::class.java) }
            btnInsights.setOnClickListener { open(ActivityInsightsApex::class.java) }
            btnFaqs.setOnClickListener { open(ActivityFaqsApex::class.java) }
            btnFeedback.setOnClickListener { showFeedbackDialog() }
            imgNoAds.setOnClickListener {
                startActivity(
                    Intent(this@MainActivity, ActivityPremiumApex::class.java)
                        .putExtra("fromMainActivity", true)
                )
            }
            textEnableAccessibility.setOnClickListener { openAccessibilitySettings() }
            textEnableXiaomiGuide.setOnClickListener { showMiuiGuide() }

            // Read by the accessibility service (handleNode), AppBlockingFragment and
            // ScreenStateReceiver. This is the only place that turns blocking on; the app watcher
            // is started and stopped with it, as AppBlockingFragment does.
            switchEnable.setOnCheckedChangeListener { _, isChecked ->
                prefs?.edit()?.putBoolean("isEnabled", isChecked)?.apply()
                if (isChecked && hasBlockedApps) {
                    AppBlockingServiceApex.start(this@MainActivity)
                } else if (!isChecked && BlockerState.isServiceRunning(AppBlockingServiceApex::class.java, this@MainActivity)) {
                    AppBlockingServiceApex.start(this@MainActivity, stop = true)
                }
            }
        }

        val accessChecker = AccessChecker.getInstance(this)
        val paid = accessChecker.isPurchased() || accessChecker.isSubscribed()
        // Paying users see neither the "no ads" button nor the banner.
        // The frame holds the button and its word, so both hide together.
        (binding.imgNoAds.parent as View).visibility = if (paid) View.GONE else View.VISIBLE
        if (paid) {
            binding.layoutBottomAd.visibility = View.GONE
        } else {
            adManager = BannerAdManager(this)
            adManager?.loadBanner(binding.layoutAd, binding.shimmer.shimmer, false)
        }

        val manufacturer = Build.MANUFACTURER
        binding.textEnableXiaomiGuide.visibility =
            if (manufacturer.equals("Xiaomi", ignoreCase = true) || manufacturer.equals("Poco", ignoreCase = true))
                View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        binding.switchEnable.isChecked = prefs?.getBoolean("isEnabled", false) ?: false

        // -1 means the service is switched off in system settings.
        val serviceStatus = BlockerUtils.getAccessibilityStatus(this, MyAccessibilityServiceApex::class.java)
        binding.textEnableAccessibility.visibility = if (serviceStatus == -1) View.VISIBLE else View.GONE

        // The app-open ad checks the flags about a second after the app returns to the
        // foreground, so they are cleared only after that check.
        if (isAwaitingAccessibility || isAwaitingUsageAccess) {
            Handler(Looper.getMainLooper()).postDelayed({
                isAwaitingAccessibility = false
                isAwaitingUsageAccess = false
            }, 2000)
        }
    }

    private fun open(target: Class<*>) {
        startActivity(Intent(this, target))
    }

    private fun openAccessibilitySettings() {
        try {
            isAwaitingAccessibility = true
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        } catch (e: Exception) {
            isAwaitingAccessibility = false
            e.printStackTrace()
        }
    }

    /**
     * MIUI also asks for "display pop-up windows while running in the background" before the
     * block screen can open. The guide leads to MIUI's permission editor, or to the app details.
     */
    private fun showMiuiGuide() {
        val dialogBinding = MiuiSettingsBinding.inflate(layoutInflater)
        miuiDialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        miuiDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.exitImage.setOnClickListener { miuiDialog?.dismiss() }
        dialogBinding.enableButton.setOnClickListener {
            miuiDialog?.dismiss()
            try {
                startActivity(
                    Intent("miui.intent.action.APP_PERM_EDITOR")
                        .setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                        )
                        .putExtra("extra_pkgname", packageName)
                )
            } catch (e: Exception) {
                try {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        miuiDialog?.show()
    }

    /**
     * Same feedback mail as the menu's rating flow: device, API level and country ahead of the
     * user's text.
     */
    private fun showFeedbackDialog() {
        val dialogBinding = DialogFeedbackBinding.inflate(layoutInflater)
        feedbackDialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        feedbackDialog?.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20))

        dialogBinding.dismissButton.setOnClickListener { feedbackDialog?.dismiss() }
        dialogBinding.btnSend.setOnClickListener {
            val message = dialogBinding.messageInput.text.toString()
            if (message.isEmpty()) {
                Toast.makeText(this, "Provide your valuable feedback", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            feedbackDialog?.dismiss()
            try {
                val messageBody = "App Version : 6 \n" +
                        " Brand : ${BlockerUtils.getDeviceName()} \n" +
                        " Android API : ${Build.VERSION.SDK_INT} \n" +
                        " Country : ${BlockerUtils.getNetworkCountryCode(this)} \n" +
                        " $message"
                val mailtoUri =
                    "mailto:feedback@developer.example?&subject=${Uri.encode("BlockSite Feedback")}&body=${Uri.encode(messageBody)}"
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUri)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        feedbackDialog?.show()
    }

    override fun onDestroy() {
        feedbackDialog?.let { if (it.isShowing) it.dismiss() }
        miuiDialog?.let { if (it.isShowing) it.dismiss() }
        adManager?.destroyBanner()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(settingsReceiver)
        super.onDestroy()
    }

    companion object {
        /**
         * True while the user is in the system accessibility or usage-access settings, so the
         * app-open ad (AdsAppOpenManagerApex) is not shown on return.
         */
        var isAwaitingAccessibility: Boolean = false
        var isAwaitingUsageAccess: Boolean = false
    }
}
