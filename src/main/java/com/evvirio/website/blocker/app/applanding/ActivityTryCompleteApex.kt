/*
 * Gives a completion screen that only the continue button leaves. Continue unlocks BlockerState
 * and opens ActivitySplashApex with fromType set to 1, then finishes. Back presses are ignored.
 */
package com.evvirio.website.blocker.app.applanding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import app.ui.binding.TryCompleteBinding
import app.blocker.screen.BlockerState

class ActivityTryCompleteApex : AppCompatActivity() {

    lateinit var binding: TryCompleteBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TryCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.btnContinue.setOnClickListener {
            onContinueClick(it)
        }
    }


    fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        BlockerState.setLocked(false)

        val intent = Intent(this, ActivitySplashApex::class.java)
        intent.putExtra("fromType", 1)
        startActivity(intent)
        finish()
    }

    /**
     * Leaving out super makes the system back action do nothing, so continue is the only exit.
     */
    override fun onBackPressed() {
     
    }
}
