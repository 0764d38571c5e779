package com.evvirio.website.blocker.app.activites

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.InterstitialAdManager
import app.blocker.screen.BlockerState
import app.ui.binding.SplashBinding
import com.evvirio.website.blocker.app.verification.ActivityFingerprintVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityPatternVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityPinVerificationApex

/**
 * Loading screen that every onboarding route ends on. After a short animation the Next button
 * leads to the home screen, through the lock screen when an app lock is set. With "fromType" 1
 * (the try-out has just been completed) the premium offer comes first; it returns to
 * MainActivity on back.
 */
class ActivitySplashApex : AppCompatActivity() {

    lateinit var binding: SplashBinding
    var prefs: SharedPreferences? = null
    var fromType = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.helper.applyLanguage(this)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        fromType = intent.getIntExtra("fromType", 0)

        // The button appears once the loading animation has had time to play.
        binding.btnNext.visibility = View.INVISIBLE
        handler.postDelayed({ binding.btnNext.visibility = View.VISIBLE }, 3000)

        binding.btnNext.setOnClickListener { onNextClick(it) }
        // The interstitial is loaded while the splash plays, so the first one is ready in time.
        InterstitialAdManager.getInstance().preloadAd(this, null)
    }

    fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The verification screens open MainActivity themselves when "isLogin" is set.
        val lockIntent = if (prefs?.getBoolean("passwordEnabled", false) == true) {
            when {
                prefs!!.getBoolean("isPinEnabled", false) ->
                    Intent(this, ActivityPinVerificationApex::class.java)
                prefs!!.getBoolean("isPatternEnabled", false) ->
                    Intent(this, ActivityPatternVerificationApex::class.java)
                prefs!!.getBoolean("isFingerprintEnabled", false) ->
                    Intent(this, ActivityFingerprintVerificationApex::class.java)
                else -> null
            }
        } else {
            null
        }

        when {
            lockIntent != null -> startActivity(lockIntent.putExtra("isLogin", true))
            fromType == 1 -> BlockerState.helper.openPremiumOrMain(this, true)
            else -> startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
