/*
 * Walks the user through granting the draw-over-other-apps permission and, on Android 13 (API 33)
 * and later, the notification permission, then sends them to the next screen. Each time the
 * activity returns to the foreground, onResume reads the current overlay state and calls
 * updateButtons, which enables Continue only once every required permission is held. Notification
 * requests use request code 101 and come back through onRequestPermissionsResult. On a grant it
 * marks the button as allowed; on a refusal it shows a retry dialog or a settings dialog. Continue
 * calls navigateNext, which picks the next activity from the accessibility state and a stored
 * setup flag, then finishes this one.
 */
package com.evvirio.website.blocker.app.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.text.TextUtils.SimpleStringSplitter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.ui.binding.OverlayPermissionBinding
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.TransparentActivityApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.applanding.ActivitySetupPromptApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex

class ActivityOverlayPermissionApex : AppCompatActivity() {

    var pendingRequest: Int = 0
    /**
     * Opened in onCreate from the "prefBlockSite" file. navigateNext reads it with !!, so
     * navigateNext must not run before onCreate.
     */
    var prefs: SharedPreferences? = null

    lateinit var binding: OverlayPermissionBinding
    /**
     * These dialog handles are kept so onDestroy can dismiss whichever one is still on screen
     * before the activity goes away.
     */
    var overlayDialog: AlertDialog? = null
    var retryDialog: AlertDialog? = null
    var setupDialog: AlertDialog? = null
    var permissionDialog: AlertDialog? = null
    var notificationDialog: AlertDialog? = null

    /**
     * Builds a dialog from layout_permission_request that asks for the permission named by type,
     * and puts type into the message text. Retry requests POST_NOTIFICATIONS again with code 101,
     * but only when type is "notification" and the permission is still missing; both buttons close
     * the dialog. Any exception during inflation or setup is printed, and the dialog is then not
     * shown.
     */
    fun showPermissionDialog(type: String) {
        try {
            val layoutInflater =
                this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            @SuppressLint("InflateParams") val view: View =
                layoutInflater.inflate(R.layout.layout_permission_request, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            // With cancelable set to false, a back press or an outside touch cannot close the
            // dialog; only its two buttons can.
            builder.setCancelable(false)
            try {
                builder.setView(view)
                permissionDialog = builder.create()
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                if (permissionDialog!!.getWindow() != null) {
                    permissionDialog!!.getWindow()!!
                        .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                val txtContent = view.findViewById<TextView>(R.id.txtContent)
                val btnNoThanks = view.findViewById<ImageView>(R.id.noThanks)
                val btnRetry = view.findViewById<Button>(R.id.btnRetry)

                txtContent.text = "Please allow $type permission for this app to work properly."

                btnRetry.setOnClickListener {
                    if (type == "notification") {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Uses code 101 so the answer lands in the same branch of
                            // onRequestPermissionsResult as the first request, and that branch can
                            // reopen this dialog if the user refuses again.
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.POST_NOTIFICATIONS
                                ),
                                101
                            )
                        }
                    }
                    // The dialog is dismissed right after the request; the system prompt appears
                    // on its own.
                    if (permissionDialog != null) {
                        permissionDialog!!.dismiss()
                    }
                }


                btnNoThanks.setOnClickListener {
                    if (permissionDialog != null) {
                        permissionDialog!!.dismiss()
                    }
                }


                permissionDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.applyLanguage(this)

        binding = OverlayPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = this.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

        // Notification permission is a runtime permission only from API 33, so this section is
        // hidden on older versions.
        binding.layoutNotificationPermission.visibility =
            if (Build.VERSION.SDK_INT >= 33) View.VISIBLE else View.GONE

        binding.btnNotificationPermission.setOnClickListener {
            if (!hasNotificationPermission()) {
                requestNotificationPermission()
            }
        }

        binding.btnTurnOnOverlay.setOnClickListener {
            // Opens the system overlay settings for this package with request code 240. The result
            // is handled in onActivityResult, and onResume re-reads the state anyway when the user
            // comes back.
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    ),
                    240
                )
                // Launched straight after the settings intent, so it is started on top of the
                // settings screen.
                startActivity(Intent(this, TransparentActivityApex::class.java))
            }
        }

        binding.btnContinue.setOnClickListener {
            navigateNext()
        }
    }

    /**
     * Chooses the next screen, starts it and finishes this activity, so Back does not return here.
     * On Xiaomi and Poco, only isAccessibilityEnabled decides: off goes to
     * ActivityPermissionsApex, on goes to ActivitySplashApex. On other devices, the permissions
     * screen is also chosen when BlockerUtils.getAccessibilityStatus returns anything but 0. Once
     * both checks pass, ActivitySetupPromptApex is shown until isSetupGuideShown is true, and
     * after that the splash screen.
     */
    fun navigateNext() {
        // Xiaomi and Poco devices only need the accessibility check here.
        val deviceName = Build.MANUFACTURER

        // The manufacturer name is compared ignoring case, so "xiaomi" and "POCO" both match.
        val intent = if (deviceName.equals("Xiaomi", ignoreCase = true) || deviceName.equals("Poco", ignoreCase = true)) {
            if (!isAccessibilityEnabled(this)) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else {
                Intent(this, ActivitySplashApex::class.java)
            }
        } else {
            val isAccessibilityServiceEnabled = BlockerUtils.getAccessibilityStatus(this, MyAccessibilityServiceApex::class.java)
            if (!isAccessibilityEnabled(this)) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else if (isAccessibilityServiceEnabled != 0) {
                Intent(this, ActivityPermissionsApex::class.java)
            } else if (!prefs!!.getBoolean("isSetupGuideShown", false)) {
                Intent(this, ActivitySetupPromptApex::class.java)
            } else {
                Intent(this, ActivitySplashApex::class.java)
            }
        }

        startActivity(intent)
        finish()
    }

    /**
     * Continue is enabled only when overlay drawing is allowed and, on API 33 and later,
     * notifications are granted; below 33 the version test short-circuits the notification part to
     * true. Example: overlay granted, API 34, notifications denied gives false, so Continue turns
     * grey and disabled.
     */
    fun updateButtons() {
        val allGranted =
            Settings.canDrawOverlays(this) && (Build.VERSION.SDK_INT < 33 || hasNotificationPermission())
        if (allGranted) {
            binding.btnContinue.background =
                ContextCompat.getDrawable(this, R.drawable.bg_btn_round_green)
            binding.btnContinue.isClickable = true
            binding.btnContinue.isEnabled = true
        } else {
            binding.btnContinue.background =
                ContextCompat.getDrawable(this, R.drawable.bg_btn_round_grey)
            binding.btnContinue.isClickable = false
            binding.btnContinue.isEnabled = false
        }
    }

    /**
     * Only a RESULT_OK result refreshes the buttons here; onResume calls updateButtons on every
     * return whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            updateButtons()
        }
    }


    /**
     * Each tracked dialog that is still showing is dismissed before super.onDestroy, so none
     * outlives the activity's window.
     */
    override fun onDestroy() {
        if (overlayDialog != null && overlayDialog!!.isShowing) {
            overlayDialog!!.dismiss()
        }
        if (retryDialog != null && retryDialog!!.isShowing) {
            retryDialog!!.dismiss()
        }
        if (setupDialog != null && setupDialog!!.isShowing) {
            setupDialog!!.dismiss()
        }
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
        }
        if (notificationDialog != null && notificationDialog!!.isShowing) {
            notificationDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 101 is handled here; both notification request paths use it.
        if (requestCode != 101) {
            return
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // A value of 0 equals PackageManager.PERMISSION_GRANTED. An empty array, which an
            // interrupted request returns, falls through to the refusal path.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                // On a grant, the notification button is locked as allowed, then updateButtons
                // recomputes Continue from both permissions.
                binding.btnNotificationPermission.text = getString(R.string.allowed)
                binding.btnNotificationPermission.setBackgroundResource(R.drawable.bg_btn_round_unselected)
                binding.btnNotificationPermission.isClickable = false
                binding.btnNotificationPermission.isEnabled = false
                updateButtons()
                return
            }
            // On a refusal, Continue is forced off before the code decides which dialog to show.
            binding.btnContinue.background =
                ContextCompat.getDrawable(this, R.drawable.bg_btn_round_grey)
            binding.btnContinue.isClickable = false
            binding.btnContinue.isEnabled = false
            // True while the system still lets the app ask again, so the in-app retry dialog is
            // offered. Otherwise the dialog built by BlockerUtils.createSettingsDialog is shown
            // instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                showPermissionDialog("notification")
                return
            }
            notificationDialog = BlockerUtils.createSettingsDialog(this,"notification")
            notificationDialog?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return from the settings screen, so the overlay button always mirrors the
        // current permission.
        binding.layoutOverlay.visibility = View.VISIBLE
        var canClick = false
        if (Settings.canDrawOverlays(this)) {
            binding.btnTurnOnOverlay.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.bg_btn_round_unselected)
            )
            binding.btnTurnOnOverlay.text = getString(R.string.allowed)
            binding.btnTurnOnOverlay.isClickable = false
        } else {
            binding.btnTurnOnOverlay.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.bg_btn_round_green)
            )
            binding.btnTurnOnOverlay.text = getString(R.string.allow)
            canClick = true
            binding.btnTurnOnOverlay.isClickable = true
        }
        // The enabled state follows canClick, which is true only while the permission is still
        // missing, so a granted button cannot reopen settings.
        binding.btnTurnOnOverlay.isEnabled = canClick

        updateButtons()
    }

    fun proceed() {
        navigateNext()
    }

    /**
     * Returns false below API 33, so callers test the version first, as updateButtons does. A
     * result of 0 means PERMISSION_GRANTED.
     */
    fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < 33) {
            false
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == 0
        }
    }

    /**
     * Uses the platform requestPermissions with code 101. Below API 33 nothing is requested and no
     * result callback arrives.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
        }
    }

    /**
     * Returns true only when the global accessibility switch is on and this app's exact service
     * component appears in the list of enabled services.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        var accessibilityEnabled = 0

        try {
            // A missing setting throws SettingNotFoundException. That exception is logged and
            // accessibilityEnabled stays 0, which leads to false.
            accessibilityEnabled = Settings.Secure.getInt(
                context.contentResolver,
                "accessibility_enabled"
            )
            Log.i("imain", "ACCESSIBILITY: $accessibilityEnabled")
        } catch (settingNotFoundException: SettingNotFoundException) {
            Log.i(
                "imain",
                "Error finding setting, default accessibility to not found: " + settingNotFoundException.message
            )
        }

        // The enabled list is a single colon-separated string of package/class component names.
        val mStringColonSplitter = SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            Log.i("imain", "***ACCESSIBILIY IS ENABLED***: ")
            val settingValue = Settings.Secure.getString(
                context.contentResolver,
                "enabled_accessibility_services"
            )
            Log.i("imain", "sink_Setting: $settingValue")
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                // Example:
                // "x.y/x.y.S:com.evvirio.website.blocker.app/com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex"
                // splits into two entries. The first does not match and the second does, so the
                // method returns true on the second pass.
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()

                    Log.i("imain", "sink_Setting: $accessibilityService")
                    if (accessibilityService == "com.evvirio.website.blocker.app/com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex") {
                        Log.i(
                            "imain",
                            "We've found the correct setting - accessibility is switched on!"
                        )
                        return true
                    }
                }
            }

            Log.i("imain", "***END***")
        } else {
            Log.i("imain", "***ACCESSIBILIY IS DISABLED***")
        }

        // Reached when the switch is off, when the list is null, or when no entry matches exactly.
        return false
    }
}
