/*
 * Verifies the user by fingerprint for one of several callers, chosen by boolean extras that are
 * read once in onCreate. Authentication starts as soon as the screen opens. Each attempt first
 * checks device support through BlockerState.helper, then listens with a fresh CancellationSignal,
 * and after any error the retry button runs the whole check again. A match runs onVerified, which
 * acts for the first caller flag that is set and then finishes the activity. When the caller is
 * the accessibility flow, the result goes back as a LocalBroadcast "verificationEvents" with type
 * 3 and status "verified", or "cancelled" on back.
 */
package com.evvirio.website.blocker.app.verification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.blocker.screen.BlockerState
import app.ui.binding.FingerprintVerificationBinding
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Fingerprint check with the same outcomes as the PIN and pattern screens: BiometricPrompt from
 * Android P, the framework's FingerprintManager before it.
 */
class ActivityFingerprintVerificationApex : AppCompatActivity() {
    private lateinit var binding: FingerprintVerificationBinding
    var prefs: SharedPreferences? = null
    var fromLogin = false
    var fromManageSpace = false
    var fromAccessibility = false
    var fromSite = false
    private var cancellationSignal: CancellationSignal? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BlockerState.helper.prepare(this)
        binding = FingerprintVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        // These flags pick the branch in onVerified. fromSite only matters when fromAccessibility
        // is also set.
        fromLogin = intent.getBooleanExtra("isLogin", false)
        fromManageSpace = intent.getBooleanExtra("isManageSpace", false)
        fromAccessibility = intent.getBooleanExtra("isAccessibilityVerification", false)
        fromSite = intent.getBooleanExtra("isFromSite", false)

        // With changeQuestion false, a right answer on the question screen leads to the lock setup
        // instead of the question change.
        binding.forgotPasswordText.setOnClickListener {
            startActivity(
                Intent(this, ActivityQuestionVerificationApex::class.java)
                    .putExtra("changeQuestion", false)
            )
        }
        binding.btnVerifyAgain.setOnClickListener { startAuthentication() }

        // The first attempt runs straight away. The retry button, shown only by showFailure, calls
        // the same method again.
        startAuthentication()
    }

    private fun startAuthentication() {
        // FingerprintManager exists only from API 23, so older devices always end in the failure
        // state, and retrying shows the same message again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showFailure("Fingerprint is not supported on this device")
            return
        }
        // "Verified" means hardware present and a fingerprint enrolled; any other text says why not.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BlockerState.helper.getBiometricStatus(this)
        } else {
            BlockerState.helper.getFingerprintStatus(this)
        }
        if (status != "Verified") {
            showFailure(status)
            return
        }

        binding.btnVerifyAgain.visibility = View.GONE
        binding.fingerprintText.text = "Touch the fingerprint sensor"
        // Any earlier attempt is cancelled before the new signal replaces it, so only one
        // authentication is live and onDestroy cancels the current one.
        cancellationSignal?.cancel()
        val signal = CancellationSignal()
        cancellationSignal = signal

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Cancel on the system prompt only shows the failure text. It does not finish the
            // activity or send the "cancelled" broadcast that back sends.
            val prompt = BiometricPrompt.Builder(this)
                .setTitle("Verify fingerprint")
                .setNegativeButton("Cancel", mainExecutor) { _, _ -> showFailure("Verification cancelled") }
                .build()
            prompt.authenticate(signal, mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    onVerified()
                }

                // An error ends this attempt, so the retry button is shown. onAuthenticationFailed
                // is a finger that did not match while scanning goes on, so only the text changes.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    showFailure(errString?.toString() ?: "Verification failed")
                }

                override fun onAuthenticationFailed() {
                    binding.fingerprintText.text = "Not recognised, try again"
                }
            })
        } else {
            @Suppress("DEPRECATION")
            val manager = getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            if (manager == null) {
                showFailure("Fingerprint is not supported on this device")
                return
            }
            @Suppress("DEPRECATION")
            manager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                    onVerified()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    showFailure(errString?.toString() ?: "Verification failed")
                }

                override fun onAuthenticationFailed() {
                    binding.fingerprintText.text = "Not recognised, try again"
                }
            }, null)
        }
    }

    /**
     * Leaves the screen open with the reason shown, and the retry button is the only way to try
     * again.
     */
    private fun showFailure(message: String) {
        binding.fingerprintText.text = message
        binding.btnVerifyAgain.visibility = View.VISIBLE
    }

    /**
     * Same branches, in the same order, as the PIN and pattern screens.
     */
    private fun onVerified() {
        binding.fingerprintText.text = "Fingerprint matched"
        // The first flag that is set wins. For example, with isLogin and
        // isAccessibilityVerification both true, only MainActivity opens and no broadcast is sent.
        // With no flag set, the lock setup opens.
        when {
            fromLogin -> startActivity(Intent(this, MainActivity::class.java))

            // This branch only stores the flag and opens nothing, so finishing returns to whatever
            // started this screen.
            fromManageSpace -> prefs?.edit()?.putBoolean("isVerifiedforClearing", true)?.apply()

            fromAccessibility -> {
                // A site bypass is switched on and given an end time five minutes from now.
                if (fromSite) {
                    prefs?.edit()?.putBoolean("isByPassEnabled", true)?.apply()
                    prefs?.edit()?.putString("expireBypassTime", getExpiryTime())?.apply()
                }
                // Type 3 marks the fingerprint screen; PIN sends 1 and pattern 2.
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("verificationEvents").apply {
                        putExtra("verificationType", 3)
                        putExtra("status", "verified")
                    }
                )
            }

            else -> startActivity(Intent(this, ActivityAppLockApex::class.java))
        }
        // Every branch ends here, so a verified screen never stays open.
        finish()
    }

    /**
     * Only hour and minute are kept, with no date. For example, at 23:58 the result is "00:03".
     */
    private fun getExpiryTime(): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MINUTE, 5)
        return SimpleDateFormat("HH:mm").format(calendar.time)
    }

    /**
     * Only the accessibility flow is told about the cancel. Other callers simply see the screen
     * close.
     */
    override fun onBackPressed() {
        if (fromAccessibility) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent("verificationEvents").apply {
                    putExtra("verificationType", 3)
                    putExtra("status", "cancelled")
                }
            )
        }
        finish()
    }

    override fun onDestroy() {
        // Stops the sensor or the prompt from listening once the screen is gone.
        cancellationSignal?.cancel()
        super.onDestroy()
    }
}
