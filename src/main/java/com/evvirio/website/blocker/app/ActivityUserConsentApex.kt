/*
 * Decides on each launch whether to show the consent screen or forward the user onward, using
 * flags stored in the "prefBlockSite" preferences. When "firstTimeInside" is false, onCreate
 * checks whether the blocking features screen was already shown and whether overlay permission
 * (plus notification permission on API 33+) is granted. It then either calls navigateToNextScreen
 * or opens the features or overlay-permission screen, finishing itself before any layout is
 * inflated. On first launch the consent layout is shown, and agreeing clears the flag, writes
 * default selection flags and moves on to the features screen. The lifecycle callbacks keep
 * BlockerState disabled while this screen is up and restart the activity after a language change.
 */
package com.evvirio.website.blocker.app

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import com.evvirio.website.blocker.app.activites.ActivitySelectLanguageApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.applanding.ActivityBlockingFeaturesApex
import com.evvirio.website.blocker.app.applanding.ActivitySetupPromptApex
import com.evvirio.website.blocker.app.permissions.ActivityOverlayPermissionApex
import com.evvirio.website.blocker.app.permissions.ActivityPermissionsApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import prefs.PrefsHelper

/**
 * Consent screen shown on first launch; later launches are routed
 * straight to the next setup or permission screen.
 */
class ActivityUserConsentApex : AppCompatActivity() {

    var agreeButton: Button? = null
    var privacyTextView: TextView? = null
    /**
     * Opened in onCreate and set to null in onDestroy, so the !! reads in this class depend on
     * running between those two calls.
     */
    var preferences: SharedPreferences? = null
    var permissionHelper: AccessChecker? = null
    var languageLayout: LinearLayout? = null
    var languageTextView: TextView? = null

    /**
     * Starts true; onStart leaves it true, and the next onResume disables BlockerState again and
     * flips it to false.
     */
    var paused = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BlockerState.setupActivity(this@ActivityUserConsentApex)

        // Any failure here is only printed, so the screen still opens in whatever orientation it
        // already has.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }

        BlockerState.setLocked(false)
        permissionHelper = AccessChecker(this@ActivityUserConsentApex)
        preferences = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        // Defaults to true, so a fresh install with no stored key shows the consent screen.
        val isFirstTime = preferences!!.getBoolean("firstTimeInside", true)

        if (!isFirstTime) {
            // Example: features already shown on API 34 with overlay granted but notifications
            // denied gives the overlay-permission screen; if the features were never shown, the
            // features screen is chosen whatever the permissions are.
            val routeIntent = when {
                preferences!!.getBoolean("isBlockingFeaturesShown", false) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above, both overlay and notification permission are needed
                        // before skipping ahead.
                        if (Settings.canDrawOverlays(this) && hasNotificationPermission()) {
                            navigateToNextScreen()
                            // navigateToNextScreen has already started the next activity and
                            // finished this one, so returning stops a second startActivity below.
                            return
                        } else {
                            Intent(this, ActivityOverlayPermissionApex::class.java)
                        }
                    } else {
                        if (Settings.canDrawOverlays(this)) {
                            navigateToNextScreen()
                            return
                        } else {
                            Intent(this, ActivityOverlayPermissionApex::class.java)
                        }
                    }
                }
                else -> Intent(this, ActivityBlockingFeaturesApex::class.java)
            }
            // Finishing removes this routing screen from the back stack.
            startActivity(routeIntent)
            finish()
            return
        }

        // Initialize UI
        setContentView(R.layout.activity_user_consent_apex)
        agreeButton = findViewById(R.id.btnAgree)
        privacyTextView = findViewById(R.id.txt_privacy)
        languageLayout = findViewById(R.id.layoutLanguage)
        languageTextView = findViewById(R.id.txtLanguage)

        agreeButton?.setOnClickListener { onAgreeClicked(it) }
        privacyTextView?.setOnClickListener { onPrivacyClicked(it) }
        // The terms view is looked up without a null check, so the layout must contain
        // txt_termcondition.
        findViewById<TextView>(R.id.txt_termcondition).setOnClickListener { onTermsClicked(it) }
        languageLayout?.setOnClickListener { onLanguageClicked(it) }

        updateLanguageText()
    }

    override fun onPause() {
        BlockerState.setEnabled(false)
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before relaunching so the new instance's onResume does not restart
        // again; the zero-animation transition hides the swap.
        if (ActivitySelectLanguageApex.isLanguageChanged()) {
            ActivitySelectLanguageApex.setLanguageChanged(false)
            val restartIntent = Intent(this, ActivityUserConsentApex::class.java)
            startActivity(restartIntent)
            overridePendingTransition(0, 0)
            finish()
        }
        if (paused) {
            BlockerState.setEnabled(false)
            paused = false
        }
    }

    override fun onStart() {
        super.onStart()
        clearPaused()
        BlockerState.setEnabled(false)
        paused = true
    }

    fun clearPaused() {
        BlockerState.setEnabled(false)
        paused = false
    }

    fun onPrivacyClicked(view: View) {
        openPrivacyPolicy()
    }

    /**
     * Terms and privacy both open the same policy page.
     */
    fun onTermsClicked(v: View) {
        openPrivacyPolicy()
    }

    fun onLanguageClicked(v: View) {
        startActivity(Intent(this, ActivitySelectLanguageApex::class.java))
        overridePendingTransition(0, 0)
    }

    fun onAgreeClicked(view: View) {
        // Once this is stored, later launches take the routing branch in onCreate instead of
        // showing consent.
        preferences?.edit()?.putBoolean("firstTimeInside", false)?.apply()

        // Setup default selections
        PrefsHelper.putBoolean(preferences, "isImageSiteSelected", true)
        // Together with the line above, image blocking starts on for both sites and apps, while
        // the animation and custom-image variants start off.
        PrefsHelper.putBoolean(preferences, "isAnimSiteSelected", false)
        PrefsHelper.putBoolean(preferences, "isCustomImageSiteSelected", false)
        PrefsHelper.putBoolean(preferences, "isImageAppSelected", true)
        PrefsHelper.putBoolean(preferences, "isAnimAppSelected", false)
        preferences!!.edit().putBoolean("isCustomImageAppSelected", false).apply()

        startActivity(Intent(this, ActivityBlockingFeaturesApex::class.java))
        finish()
    }

    fun updateLanguageText() {
        // A missing key gives "english"; if preferences is already null, selectedLang is null and
        // no branch below matches.
        val selectedLang = preferences?.getString("selectedLang", "english")
        Log.d("languageTesting", "lang : $selectedLang")

        // Matching ignores case, so "FRENCH" and "french" give the same label; null or unknown
        // values fall back to "English".
        val displayName = when {
            selectedLang.equals("english", ignoreCase = true) -> "English"
            selectedLang.equals("urdu", ignoreCase = true) -> "\u0627\u0631\u062f\u0648"
            selectedLang.equals("hindi", ignoreCase = true) -> "\u0939\u093f\u0902\u0926\u0940"
            selectedLang.equals("turkish", ignoreCase = true) -> "T\u00fcrk"
            selectedLang.equals("spanish", ignoreCase = true) -> "Espa\u00f1ol"
            selectedLang.equals("german", ignoreCase = true) -> "German"
            selectedLang.equals("arabic", ignoreCase = true) -> "\u0639\u0631\u0628\u064a"
            selectedLang.equals("french", ignoreCase = true) -> "Fran\u00e7ais"
            selectedLang.equals("portuguese", ignoreCase = true) -> "Portuguese"
            selectedLang.equals("chinese", ignoreCase = true) -> "\u4e2d\u56fd\u4eba"
            selectedLang.equals("japanese", ignoreCase = true) -> "\u65e5\u672c\u4eba"
            selectedLang.equals("persian", ignoreCase = true) -> "\u0641\u0627\u0631\u0633\u06cc"
            selectedLang.equals("indonesian", ignoreCase = true) -> "Indonesian"
            selectedLang.equals("russian", ignoreCase = true) -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
            else -> "English"
        }
        languageTextView?.text = displayName
    }

    /**
     * Routes to the next screen based on granted permissions and setup state.
     */
    fun navigateToNextScreen() {
        // On Xiaomi and Poco devices the accessibility status and setup-guide checks are skipped
        // and only the required-permission check decides.
        val manufacturer = Build.MANUFACTURER
        val nextIntent = if ("Xiaomi".equals(manufacturer, ignoreCase = true) ||
            "Poco".equals(manufacturer, ignoreCase = true)
        ) {
            if (!BlockerState.hasRequiredPermissions(this)) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else {
                Intent(this, ActivitySplashApex::class.java)
            }
        } else {
            // Only a status of exactly 0 lets the user past the permission screen on other
            // manufacturers.
            val isServiceConnected = BlockerUtils.getAccessibilityStatus(this, MyAccessibilityServiceApex::class.java)

            if (!BlockerState.hasRequiredPermissions(this)) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else if (isServiceConnected != 0) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else {
                // Example: a non-Xiaomi device with permissions granted, status 0 and
                // isSetupGuideShown unset goes to the setup prompt; once that flag is true it goes
                // to the splash screen.
                if (!preferences!!.getBoolean("isSetupGuideShown", false)) {
                    Intent(this, ActivitySetupPromptApex::class.java)
                } else {
                    Intent(this, ActivitySplashApex::class.java)
                }
            }
        }

        startActivity(nextIntent)
        finish()
    }

    /**
     * Back simply closes this screen without going to any other one.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Both references are dropped so later uses of them in this activity see null.
        preferences = null
        permissionHelper = null
        super.onDestroy()
    }

    fun hasNotificationPermission(): Boolean {
        // Returns false below API 33; onCreate only calls it inside its API 33 branch.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun openPrivacyPolicy() {
        // Checks connectivity first, so offline taps show a toast instead of launching the
        // browser.
        if (BlockerState.isInternetAvailable(this)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://policy.example/privacy-policy.html")
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "No Internet available !", Toast.LENGTH_SHORT).show()
        }
    }
}
