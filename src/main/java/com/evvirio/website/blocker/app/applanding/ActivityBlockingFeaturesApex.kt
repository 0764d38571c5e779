/*
 * Shows the onboarding screen about blocking features and then sends the user to the next step.
 * Continue and back do the same thing: they record isBlockingFeaturesShown in the prefBlockSite
 * prefs and call checkOverlayAndProceed. That method asks for the overlay permission, plus
 * notification permission on Android 13+, before startNextScreen runs. startNextScreen picks the
 * permissions screen, the setup prompt, or the splash screen from the accessibility state and the
 * isSetupGuideShown flag. prefs must be assigned in onCreate before any of these run.
 */
package com.evvirio.website.blocker.app.applanding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.permissions.ActivityOverlayPermissionApex
import com.evvirio.website.blocker.app.permissions.ActivityPermissionsApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import app.ui.binding.BlockingFeaturesBinding
import app.blocker.screen.BlockerUtils

class ActivityBlockingFeaturesApex : AppCompatActivity(){

    lateinit var binding : BlockingFeaturesBinding
    var prefs: SharedPreferences? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockingFeaturesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)


        binding.backLayout.setOnClickListener {
            onBackButtonClick(it)
        }


        binding.continueButton.setOnClickListener {
            onDoneClick(it)
        }
    }

    //launcher to permission dialog

    fun startNextScreen() {
        // For the two listed manufacturers, only isAccessibilityEnabled decides the route, and an
        // enabled service goes straight to splash without the setup prompt. On other devices, a
        // nonzero BlockerUtils status also sends the user to permissions. If the status is 0, the
        // setup prompt appears once, until isSetupGuideShown is true, and splash is used after
        // that.
        val intent = if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) ||
            Build.MANUFACTURER.equals("Poco", ignoreCase = true)
        ) {
            // Check if Accessibility is enabled first
            if (!isAccessibilityEnabled(this)) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else {
                Intent(this, ActivitySplashApex::class.java)
            }
        } else {
            //Kisi v device pe run hota hai
            val accessibilityStatus = BlockerUtils.getAccessibilityStatus(this, MyAccessibilityServiceApex::class.java)
            if (!isAccessibilityEnabled(this)) {
                Intent(this, ActivityPermissionsApex::class.java)
            }
            else {
                if (accessibilityStatus != 0){
                    Intent(this, ActivityPermissionsApex::class.java)
                }else{
                    // The !! relies on onCreate having set prefs. ActivitySetupPromptApex sets
                    // this flag on every exit, so the prompt shows at most once.
                    if (prefs!!.getBoolean("isSetupGuideShown", false).not()) {
                        Intent(this, ActivitySetupPromptApex::class.java)
                    } else {
                        Intent(this, ActivitySplashApex::class.java)
                    }
                }
            }
        }
        startActivity(intent)
        // Finishing keeps this onboarding screen out of the back stack.
        finish()
    }

    fun checkOverlayAndProceed() {
        // On Android 13+ both overlay and notification permission are required. Below that only
        // the overlay is checked, because hasNotificationPermission returns false there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (Settings.canDrawOverlays(this) && hasNotificationPermission()) startNextScreen()
            else startActivity(Intent(this, ActivityOverlayPermissionApex::class.java)).also { finish() }
        }else{
            if (Settings.canDrawOverlays(this)) startNextScreen()
            else startActivity(Intent(this, ActivityOverlayPermissionApex::class.java)).also { finish() }
        }
    }

    /**
     * A missing ACCESSIBILITY_ENABLED setting leaves the value at 0, so the result is false. When
     * it is 1, the colon-separated list of enabled services is scanned for an exact,
     * case-sensitive match with this app's full package/class service string.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
            Log.i("imain", "ACCESSIBILITY: $accessibilityEnabled")
        } catch (e: Settings.SettingNotFoundException) {
            Log.i("imain", "Error finding setting, default accessibility to not found: " + e.message)
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            Log.i("imain", "***ACCESSIBILIY IS ENABLED***: ")
            val settingValue = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            Log.i("imain", "sink_Setting: $settingValue")
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()
                    Log.i("imain", "sink_Setting: $accessibilityService")
                    if (accessibilityService == "com.evvirio.website.blocker.app/com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex") {
                        Log.d("imain", "We've found the correct setting - accessibility is switched on!")
                        return true
                    }
                }
            }

            Log.i("imain", "***END***")
        } else {
            Log.i("imain", "***ACCESSIBILIY IS DISABLED***")
        }
        return false
    }

    /**
     * Returns false on every version below Android 13, even though notifications need no runtime
     * grant there.
     */
    fun hasNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Back does not leave the flow. It marks the screen as seen and continues exactly like the
     * continue button.
     */
    public override fun onBackPressed() {

        prefs?.edit()?.putBoolean("isBlockingFeaturesShown", true)?.apply()
        checkOverlayAndProceed()

    }
    fun onBackButtonClick(@Suppress("UNUSED_PARAMETER") view: View) = onBackPressed()

    fun onDoneClick(@Suppress("UNUSED_PARAMETER") view: View) {

        prefs?.edit()?.putBoolean("isBlockingFeaturesShown", true)?.apply()
        checkOverlayAndProceed()

    }
}
