/*
 * Gives the one-time setup prompt reached from ActivityBlockingFeaturesApex. Every exit writes
 * isSetupGuideShown as true, so startNextScreen does not route here again. Setup opens
 * ActivityAddApex with the isSetup extra. Skip and back both go to ActivitySplashApex, and skip
 * also logs an analytics event first.
 */
package com.evvirio.website.blocker.app.applanding

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.blocksite.ActivityAddApex
import app.ui.binding.SetupPromptBinding
import app.blocker.screen.AnalyticsLogger

class ActivitySetupPromptApex : AppCompatActivity() {

    lateinit var binding : SetupPromptBinding
    var prefs: SharedPreferences? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SetupPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        binding.apply {
            imgBack.setOnClickListener { onBackClick(it) }
            btnSkip.setOnClickListener { onSkipClick(it) }
            btnSetup.setOnClickListener { onSetupClick(it) }
        }
    }

    fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    fun onSkipClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AnalyticsLogger.logEvent(this,"setupscreen_btn_skip")

        onBackPressed()
    }

    fun onSetupClick(@Suppress("UNUSED_PARAMETER") view: View) {

        AnalyticsLogger.logEvent(this,"setupscreen_btn_setup")

        // The flag is saved before navigating, so it stays set even if the add screen is left
        // early.
        prefs?.edit()?.putBoolean("isSetupGuideShown", true)?.apply()
        val intent = Intent(this, ActivityAddApex::class.java)
        intent.putExtra("isSetup", true)
        startActivity(intent)
        finish()
    }

    /**
     * Skip and the back arrow both land here: the flag is marked and the app moves on to splash
     * instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        prefs?.edit()?.putBoolean("isSetupGuideShown", true)?.apply()
        startActivity(Intent(this, ActivitySplashApex::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
