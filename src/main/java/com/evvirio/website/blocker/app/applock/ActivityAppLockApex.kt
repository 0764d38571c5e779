package com.evvirio.website.blocker.app.applock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.blocker.screen.BlockerState
import app.patternlock.FingerprintFragment
import app.patternlock.PatternLockSetupFragment
import app.patternlock.PinSetupFragment
import app.ui.binding.AppLockBinding

/**
 * Host of the lock setup: PIN, pattern or fingerprint, one fragment at a time in
 * containerLockType. Each fragment saves its own lock and then opens MainActivity and finishes
 * this screen.
 */
class ActivityAppLockApex : AppCompatActivity() {

    private lateinit var binding: AppLockBinding
    var prefs: SharedPreferences? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BlockerState.helper.applyLanguage(this)
        binding = AppLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.btnPinCode.setOnClickListener { showLockType(LOCK_PIN) }
        binding.btnPattern.setOnClickListener { showLockType(LOCK_PATTERN) }
        binding.btnFingerprint.setOnClickListener { showLockType(LOCK_FINGERPRINT) }

        if (savedInstanceState == null) {
            // Opens on the method in use, PIN by default.
            showLockType(
                when {
                    prefs!!.getBoolean("isPatternEnabled", false) -> LOCK_PATTERN
                    prefs!!.getBoolean("isFingerprintEnabled", false) -> LOCK_FINGERPRINT
                    else -> LOCK_PIN
                }
            )
        } else {
            lockType = savedInstanceState.getInt("lockType", lockType)
            selectButton(lockType)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lockType", lockType)
    }

    private fun showLockType(type: Int) {
        // Set here because fragment transactions do not call setUserVisibleHint; the fingerprint
        // fragment acts on back only while lockType is 3.
        lockType = type
        selectButton(type)
        val fragment: Fragment = when (type) {
            LOCK_PATTERN -> PatternLockSetupFragment()
            LOCK_FINGERPRINT -> FingerprintFragment()
            else -> PinSetupFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.containerLockType.id, fragment)
            .commit()
    }

    private fun selectButton(type: Int) {
        binding.btnPinCode.isSelected = type == LOCK_PIN
        binding.btnPattern.isSelected = type == LOCK_PATTERN
        binding.btnFingerprint.isSelected = type == LOCK_FINGERPRINT
    }

    /**
     * On the fingerprint page the fragment decides: its question step goes back to the switch
     * step, otherwise it finishes this screen.
     */
    override fun onBackPressed() {
        val backListener = listener
        if (lockType == LOCK_FINGERPRINT && backListener != null) {
            backListener.onAction()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The listener is static and would otherwise keep the destroyed fragment.
        listener = null
        super.onDestroy()
    }

    interface OnBackActionListener {
        fun onAction()
    }

    companion object {
        const val LOCK_PIN = 1
        const val LOCK_PATTERN = 2
        const val LOCK_FINGERPRINT = 3

        /** Lock type of the page on screen: 1 PIN, 2 pattern, 3 fingerprint. */
        var lockType: Int = 0

        /** Receives the back action of the fingerprint page. */
        var listener: OnBackActionListener? = null
    }
}
