package com.evvirio.website.blocker.app.permissions

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.ui.binding.DialogNotNowBinding
import app.ui.binding.PermissionsActivityBinding
import com.evvirio.website.blocker.app.TransparentActivityApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applanding.ActivitySetupPromptApex
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex

/**
 * Accessibility-permission screen. The user accepts the disclosure, turns the service on in the
 * system settings, and on return the onboarding goes on as in the other routing screens: the
 * setup prompt if it was not shown yet, else the splash screen.
 */
class ActivityPermissionsApex : AppCompatActivity() {

    lateinit var binding: PermissionsActivityBinding
    var prefs: SharedPreferences? = null
    var notNowDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.helper.applyLanguage(this)
        binding = PermissionsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        // Continue needs the disclosure to be accepted first.
        updateContinueButton(binding.cbAccept.isChecked)
        binding.cbAccept.setOnCheckedChangeListener { _, isChecked -> updateContinueButton(isChecked) }

        binding.btnContinue.setOnClickListener { onContinueClick(it) }
        binding.btnNotNow.setOnClickListener { showNotNowDialog() }
    }

    override fun onResume() {
        super.onResume()
        if (MainActivity.isAwaitingAccessibility) {
            // Cleared after the app-open ad check, which runs about a second after return.
            Handler(Looper.getMainLooper()).postDelayed({ MainActivity.isAwaitingAccessibility = false }, 2000)
        }
        // -1 means the service is off in the system settings; 0 (connected) and -2 (enabled,
        // not yet connected) both let the onboarding go on.
        if (BlockerUtils.getAccessibilityStatus(this, MyAccessibilityServiceApex::class.java) != -1) {
            navigateNext()
        }
    }

    private fun updateContinueButton(accepted: Boolean) {
        binding.btnContinue.isEnabled = accepted
        binding.btnContinue.alpha = if (accepted) 1f else 0.5f
    }

    fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!binding.cbAccept.isChecked) {
            Toast.makeText(this, "Please accept to continue", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            MainActivity.isAwaitingAccessibility = true
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            // Drawn over the settings screen as a hint, as on the overlay-permission screen.
            startActivity(Intent(this, TransparentActivityApex::class.java))
        } catch (e: Exception) {
            MainActivity.isAwaitingAccessibility = false
            e.printStackTrace()
        }
    }

    private fun showNotNowDialog() {
        val dialogBinding = DialogNotNowBinding.inflate(layoutInflater)
        notNowDialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        notNowDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.cancelButton.setOnClickListener { notNowDialog?.dismiss() }
        // Skipping goes straight to the splash screen: without the service the setup try-out
        // could not block anything.
        dialogBinding.sureButton.setOnClickListener {
            notNowDialog?.dismiss()
            startActivity(Intent(this, ActivitySplashApex::class.java))
            finish()
        }
        notNowDialog?.show()
    }

    fun navigateNext() {
        val intent = if (prefs?.getBoolean("isSetupGuideShown", false) != true) {
            Intent(this, ActivitySetupPromptApex::class.java)
        } else {
            Intent(this, ActivitySplashApex::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        notNowDialog?.let { if (it.isShowing) it.dismiss() }
        super.onDestroy()
    }
}
