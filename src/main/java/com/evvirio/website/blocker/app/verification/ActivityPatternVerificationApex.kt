/*
 * Checks a drawn unlock pattern against the one stored under patternCode in the prefBlockSite
 * preferences, then routes the user according to intent extras. onCreate loads the stored pattern
 * and the caller flags, then attaches patternListener. Its onComplete compares each finished
 * drawing: a mismatch clears the grid and shows an error, while a match runs one branch of a when
 * and then finishes the activity. In the accessibility flow the result goes out as a local
 * broadcast on verificationEvents with verificationType 2. That broadcast says verified from
 * onComplete, or cancelled from the system back press.
 */
package com.evvirio.website.blocker.app.verification

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.blocker.screen.BlockerState
import app.ui.binding.PatternVerificationBinding
import com.andrognito.patternlockview.PatternLockView
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import com.andrognito.patternlockview.listener.PatternLockViewListener as PatternLockListener
import com.andrognito.patternlockview.utils.PatternLockUtils as PatternUtils
import prefs.PrefsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ActivityPatternVerificationApex : AppCompatActivity() {
    private lateinit var binding: PatternVerificationBinding
    var prefs: SharedPreferences? = null
    /**
     * Read once in onCreate and not reloaded in onResume, so it keeps the value loaded at creation
     * for the activity's lifetime.
     */
    var savedPattern: String? = null
    var enteredPattern: String? = null
    /**
     * Each flag comes from a boolean intent extra and is false when the extra is absent. The order
     * in which onComplete checks them decides which one wins.
     */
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
        binding = PatternVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = this.getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        savedPattern = prefs?.getString("patternCode", "")

        // Takes an optional View so the function reference fits a click listener. Unlike the
        // system back press, it sends no cancelled broadcast.
        fun onBackClicked(view: View? = null) {
            finish()
        }
        binding.imgBack.setOnClickListener(::onBackClicked)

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

        // patternListener is a property initialized at construction, so it already exists here
        // even though it is declared below onCreate.
        binding.patternLockView.addPatternLockListener(patternListener)
    }

    private val patternListener = object : PatternLockListener {

        override fun onComplete(pattern: List<PatternLockView.Dot>) {
            enteredPattern = PatternUtils.patternToString(binding.patternLockView, pattern)
            // A mismatch only resets the grid and the title. There is no attempt counter, so the
            // user may retry any number of times.
            if (enteredPattern != savedPattern) {
                binding.txtPatternTitle.text = getString(R.string.txt_incorrectpattern)
                binding.patternLockView.clearPattern()
            } else {
                // Reached only when the drawing equals the stored string, so a stored pattern
                // shorter than three characters can never pass.
                if (enteredPattern!!.length < 3) {
                    binding.txtPatternTitle.text = getString(R.string.txt_invalidpattern)
                    binding.patternLockView.clearPattern()
                } else {


                    // Branches are tried in order and only the first true flag acts. With both
                    // isLogin and isAccessibilityVerification set, MainActivity starts and no
                    // broadcast is sent.
                    when {
                        fromLogin -> startActivity(
                            Intent(
                                this@ActivityPatternVerificationApex,
                                MainActivity::class.java
                            )
                        )

                        fromManageSpace -> PrefsHelper.putBoolean(prefs, "isVerifiedforClearing", true)

                        fromAccessibility -> {
                            // Only a site-originated accessibility check opens the bypass window,
                            // and its expiry is stored as a clock time without a date.
                            if (fromSite) {
                                PrefsHelper.putBoolean(prefs, "isByPassEnabled", true)
                                prefs!!.edit().putString("expireBypassTime", getExpiryTime()).apply()
                            }
                            // Sent for both site and non-site accessibility checks. Type 2 marks
                            // the pattern method, while the PIN screen uses 1.
                            LocalBroadcastManager.getInstance(this@ActivityPatternVerificationApex).sendBroadcast(
                                Intent("verificationEvents").apply {
                                    putExtra("verificationType", 2)
                                    putExtra("status", "verified")
                                }
                            )
                        }

                        else -> startActivity(
                            Intent(
                                this@ActivityPatternVerificationApex,
                                ActivityAppLockApex::class.java
                            )
                        )
                    }
                    // Runs after every branch, including the manage-space one that starts nothing.
                    finish()
                }
            }
        }

        override fun onCleared() {
            Log.d("patternTesting", "Pattern has been cleared")
        }

        override fun onStarted() {
            Log.d("patternTesting", "Pattern drawing started")
        }

        override fun onProgress(progressPattern: List<PatternLockView.Dot>) {
            // Only the dot count is logged, never the pattern itself
            Log.d(
                "patternTesting",
                "Pattern progress: ${progressPattern.size}"
            )
        }

    }

    /**
     * Returns the local time five minutes ahead as HH:mm. At 23:58 it yields 00:03, so a day
     * rollover is not recorded.
     */
    private fun getExpiryTime(): String {

        val calendar = Calendar.getInstance()
        calendar.time = Date()

        calendar.add(Calendar.MINUTE, 5)

        val newTime = calendar.time

        val format = SimpleDateFormat("HH:mm", Locale.getDefault())

        return format.format(newTime)
    }

    override fun onBackPressed() {
        // Only the accessibility flow reports cancellation; other callers just see this screen
        // close.
        if (fromAccessibility) {
            LocalBroadcastManager.getInstance(this@ActivityPatternVerificationApex).sendBroadcast(
                Intent("verificationEvents").apply {
                    putExtra("verificationType", 2)
                    putExtra("status", "cancelled")
                }
            )
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
    }
}
