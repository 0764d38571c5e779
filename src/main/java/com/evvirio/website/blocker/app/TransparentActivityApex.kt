/*
 * Shows a see-through screen that closes itself when its root container or its dismiss button is
 * tapped. It inflates the layout through a generated binding and locks portrait orientation on
 * every API level except 26.
 */
package com.evvirio.website.blocker.app

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.TransparentActivityBinding

/**
 * Transparent activity that closes when either of its views is tapped.
 */
class TransparentActivityApex : AppCompatActivity() {
    /**
     * Assigned in onCreate before any click listener can fire.
     */
    private lateinit var binding: TransparentActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is not locked on API 26
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = TransparentActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // Both handlers only call finish, so tapping the background or the button has the same
        // effect.
        binding.rootContainer.setOnClickListener { onCloseClicked(it) }
        binding.btnDismiss.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onConfirmClicked(view: View) {
        finish()
    }
}
