/*
 * Checks a typed PIN against the one stored under pinCode in the prefBlockSite preferences and
 * routes by the same intent extras as the pattern screen. onCreate reads the stored PIN, sizes the
 * input to its length, reads the caller flags, and wires the back, forgot and confirm buttons. The
 * confirm handler does all the verification. onResume reloads the stored PIN and resizes the
 * input. Accessibility results go out on verificationEvents with verificationType 1.
 */
package com.evvirio.website.blocker.app.verification

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.blocker.screen.BlockerState
import app.ui.binding.PinVerificationBinding
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import prefs.PrefsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ActivityPinVerificationApex : AppCompatActivity() {
    private lateinit var binding: PinVerificationBinding
    var prefs: SharedPreferences? = null
    var savedPin: String? = null
    var fromLogin = false
    var fromManageSpace = false
    var fromAccessibility = false
    var fromSite = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BlockerState.helper.prepare(this)
        binding = PinVerificationBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        prefs = this.getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        savedPin = prefs?.getString("pinCode", "")

        fun onBackClicked(view: View? = null) {
            finish()
        }
        binding.imgBack.setOnClickListener(::onBackClicked)
        // The number of input boxes follows the stored PIN's length, set here and on each resume.
        savedPin?.let { binding.pinView.setItemCount(it.length) }

        fromLogin = intent.getBooleanExtra("isLogin", false)
        fromManageSpace = intent.getBooleanExtra("isManageSpace", false)
        fromAccessibility =
            intent.getBooleanExtra("isAccessibilityVerification", false)
        fromSite = intent.getBooleanExtra("isFromSite", false)

        fun onQuestionClicked(view: View? = null) {
            startActivity(
                Intent(
                    this,
                    ActivityQuestionVerificationApex::class.java
                ).putExtra("changeQuestion", false)
            )
        }
        binding.txtForgotPassword.setOnClickListener(::onQuestionClicked)
        // The button label depends only on fromLogin, so it must be set after the extras are read.
        binding.btnNext.text = if (fromLogin) "L O G I N" else "C o n t i n u e"
        fun onConfirmClicked(view: View? = null) {
            val enteredPin = binding.pinView.text.toString()
            // The length check comes before the comparison, so a stored PIN shorter than four
            // characters can never be matched. For example, a three-digit entry always gets the
            // invalid message.
            if (enteredPin.length < 4) {
                binding.txtPinTitle.text = getString(R.string.txt_invalidpin)
                binding.pinView.text?.clear()
            } else {
                // Exact string comparison against savedPin as last loaded by onCreate or onResume.
                if (enteredPin == savedPin) {
                    binding.txtPinTitle.text = getString(R.string.txt_pinmatched)
                    // The first true flag wins. With isLogin and isManageSpace both set,
                    // MainActivity starts and isVerifiedforClearing is not written.
                    when {
                        fromLogin -> startActivity(
                            Intent(
                                this@ActivityPinVerificationApex,
                                MainActivity::class.java
                            )
                        )

                        fromManageSpace -> PrefsHelper.putBoolean(prefs, "isVerifiedforClearing", true)

                        fromAccessibility -> {
                            // Only site-originated accessibility checks open the five-minute
                            // bypass window before the broadcast.
                            if (fromSite) {
                            PrefsHelper.putBoolean(prefs, "isByPassEnabled", true)

                                prefs!!.edit().putString("expireBypassTime", getExpiryTime()).apply()
                            }
                            LocalBroadcastManager.getInstance(this@ActivityPinVerificationApex).sendBroadcast(
                                Intent("verificationEvents").apply {
                                    putExtra("verificationType", 1)
                                    putExtra("status", "verified")
                                }
                            )
                        }


                        else -> startActivity(
                            Intent(
                                this@ActivityPinVerificationApex,
                                ActivityAppLockApex::class.java
                            )
                        )
                    }
                    // Finishes after every matching branch. A mismatch falls to the else below and
                    // keeps the screen open.
                    finish()
                } else {
                    binding.txtPinTitle.text = getString(R.string.txt_invalidpin)
                    binding.pinView.text?.clear()
                }
            }
        }
        binding.btnNext.setOnClickListener(::onConfirmClicked)
    }

    /**
     * Same five-minute HH:mm computation as on the pattern screen, formatted with the default
     * locale; 09:57 becomes 10:02.
     */
    private fun getExpiryTime(): String {

        val calendar = Calendar.getInstance()
        calendar.time = Date()

        calendar.add(Calendar.MINUTE, 5)

        val newTime = calendar.time

        val format = SimpleDateFormat("HH:mm")

        return format.format(newTime)
    }

    override fun onBackPressed() {
        // Reports cancellation only for the accessibility flow. The on-screen back arrow finishes
        // without this broadcast.
        if (fromAccessibility) {
            LocalBroadcastManager.getInstance(this@ActivityPinVerificationApex).sendBroadcast(
                Intent("verificationEvents").apply {
                    putExtra("verificationType", 1)
                    putExtra("status", "cancelled")
                }
            )
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first display reads pinCode twice. Later
        // resumes pick up a PIN stored while this screen was paused, for both the comparison and
        // the box count.
        if (prefs != null) {
            savedPin = prefs?.getString("pinCode", "")
            savedPin?.let { binding.pinView.setItemCount(it.length) }
        }
    }
}
