/*
 * Runs a menu screen whose buttons open premium, troubleshooting, accessibility repair, privacy
 * policy, sharing and rating flows. Most buttons open a browser, share sheet, settings screen or
 * other activity through an Intent, with failures caught and printed. Troubleshooting goes through
 * an interstitial ad callback before the troubleshoot activity opens. The rating dialog stores a
 * flag in the "rating" preferences, then sends high ratings to the store page and low ones to a
 * feedback dialog that writes an email. The three dialog fields and the preferences field are
 * shared across these handlers, and onDestroy dismisses any dialog still showing.
 */
package com.evvirio.website.blocker.app.activites

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.evvirio.website.blocker.app.R

import prefs.PrefsHelper

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils

import app.ads.InterstitialAdManager

import app.ui.binding.MenuApexBinding

class ActivityMenuApex : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; every view and click listener on this screen is
     * reached through it.
     */
    private lateinit var binding: MenuApexBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.run {
            // This flag is needed for the statusBarColor set on the next line to be drawn by the
            // window.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE

        }

        binding = MenuApexBinding.inflate(layoutInflater)

        BlockerState.helper.setup(this)
        setContentView(binding.rootLayout)

        // Must be set before the rating dialog can run, because onRateSubmitClicked dereferences
        // it with !!; it is set here, and the dialog opens only from a click after onCreate.
        ratingPreferences = getSharedPreferences("rating", MODE_PRIVATE)


        val accessChecker = AccessChecker.getInstance(this)
        // The premium button is shown only when the access checker reports enabled; otherwise GONE
        // removes it from the layout entirely.
        if (accessChecker.isEnabled()) {
            binding.txtUpgrade.isSelected = true
            binding.btnPremium.visibility = View.VISIBLE
        } else {
            binding.btnPremium.visibility = View.GONE
        }

        binding.btnPremium.setOnClickListener { BlockerState.openPremiumOrMain(this, false) }
        binding.imgBack.setOnClickListener(View.OnClickListener { view -> onBackClicked(view) })

        // The troubleshoot button does not open the troubleshoot screen directly; it goes through
        // onEnableClicked and the ad manager first.
        binding.btnTroubleshoot.setOnClickListener(View.OnClickListener { view ->
            onEnableClicked(
                view
            )
        })

        binding.btnRepair.setOnClickListener(View.OnClickListener { view -> onRepairClicked(view) })

        binding.btnPrivacy.setOnClickListener(View.OnClickListener { view ->
            onPrivacyPolicyClicked(
                view
            )
        })

        binding.btnRate.setOnClickListener(View.OnClickListener { view -> onRateClicked(view) })

        binding.btnShare.setOnClickListener(View.OnClickListener { view -> onShareClicked(view) })
    }

    /**
     * Called with the Boolean the ad manager passes back. When it is true, the access state is set
     * to 0 before navigating; the troubleshoot activity is started whether or not it is true.
     */
    private fun onOverlayResult(overlayGranted: Boolean) {
        if (overlayGranted) AccessChecker.getInstance(this)?.setAccessState(0)
        startActivity(Intent(this, ActivityTroubleshootApex::class.java))
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRepairClicked(v: View?) {
        showRepairDialog()
    }

    private fun onPrivacyPolicyClicked(view: View) {
        // The catch covers devices with no app that can handle the view intent, so the tap does
        // nothing instead of crashing.
        try {
            startActivity(
                Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("https://developer.example/2024/04/privacy-policy.html"))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRateClicked(view: View) {
        showRatingDialog()
    }

    private fun onShareClicked(view: View) {
        try {
            // The shared text carries a store link built from packageName, so it always points at
            // the installed package id; createChooser makes the user pick a target each time.
            val shareIntent = Intent("android.intent.action.SEND")
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                "android.intent.extra.SUBJECT",
                "BlockSite App"
            )
            shareIntent.putExtra(
                "android.intent.extra.TEXT",
                """
                        
Let me recommend you this application

https://play.google.com/store/apps/details?id=$packageName
                        
                        
                        """.trimIndent()
            )
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh dialog on every call and replaces repairDialog with it; because it was just
     * created it is not showing, so the final toggle shows it.
     */
    private fun showRepairDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView: View = layoutInflater.inflate(
            R.layout.dialog_repair,
            null
        )
        builder.setView(dialogView)

        val enableButton = dialogView.findViewById<Button>(R.id.btnEnable)
        val exitButton = dialogView.findViewById<ImageView>(R.id.exit)

        enableButton.setOnClickListener { view -> onOpenAccessibilityClicked(view) }

        exitButton.setOnClickListener { view -> onRepairExitClicked(view) }

        try {
            repairDialog = builder.create()
            repairDialog?.window?.run {
                val drawable = ColorDrawable(Color.TRANSPARENT)
                // The 20-pixel inset around a transparent background leaves a margin on every
                // side, so only the layout's own background is drawn.
                val insetDrawable = InsetDrawable(drawable, 20)
                setBackgroundDrawable(insetDrawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        repairDialog?.let { if (it.isShowing) it.dismiss() else it.show() }
    }

    private fun onEnableClicked(v: View) {
        // The lambda gets the ad manager's Boolean and forwards it unchanged to onOverlayResult.
        InterstitialAdManager.getInstance().showAd(this) { overlayGranted: Boolean ->
            onOverlayResult(
                overlayGranted
            )
        }
    }

    private fun onRepairExitClicked(v: View) {
        repairDialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun showRatingDialog() {
        try {
            val factory = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = factory.inflate(R.layout.dialog_rating, null)

            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            // Not cancelable, so back and outside taps do not close it; only the no-thanks image
            // or the rate button dismisses it.
            builder.setCancelable(false)

            dialogView?.let { view ->
                builder.setView(view)
                ratingDialog = builder.create()
                ratingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val rateButton = view.findViewById<TextView>(R.id.rateUsAllow)
                val noThanksButton = view.findViewById<ImageView>(R.id.noThanks)
                val ratingBar = view.findViewById<MaterialRatingBar>(R.id.rateStars)

                // Starts at 4 stars, which is already at the store threshold in
                // onRateSubmitClicked. The label is not recomputed until the user changes the
                // rating, so the initial label comes from the layout.
                ratingBar.rating = 4f

                noThanksButton.setOnClickListener { v -> onNoThanksClicked(v) }

                ratingBar.setOnRatingChangeListener { _, rating ->
                    updateRatingLabel(rateButton, ratingBar, rating)
                }

                rateButton.setOnClickListener { v -> onRateSubmitClicked(rateButton, ratingBar, v) }
                ratingDialog?.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onNoThanksClicked(v: View) {
        // Writes the same "rateUsClicked" key that onRateSubmitClicked writes, so declining and
        // submitting record the same flag.
        PrefsHelper.putBoolean(ratingPreferences, "rateUsClicked", true)
        ratingDialog?.dismiss()
    }

    private fun updateRatingLabel(
        rateButton: TextView,
        ratingBar: MaterialRatingBar,
        rating: Float
    ) {
        // A rating of 4.0 or above reads "Rate Us" and anything lower reads "Feedback"; for
        // example, 3.5 gives "Feedback".
        rateButton.text = if (rating >= 4.0f) "Rate Us" else "Feedback"
    }

    private fun onRateSubmitClicked(
        rateButton: TextView,
        ratingBar: MaterialRatingBar,
        v: View
    ) {
        ratingDialog?.dismiss()
        // Written before any branching, so every submit path records the flag, including the early
        // return below.
        ratingPreferences!!.edit().putBoolean("rateUsClicked", true).apply()

        val ratingText = rateButton.text.toString()
        // Returns without opening anything when the label reads "no thanks" in any letter case.
        if (ratingText.equals("no thanks", ignoreCase = true)) return

        // The actual rating decides the route, not the label: for example, 5 stars opens the store
        // page in a viewer, and 3 stars opens the feedback dialog.
        if (ratingBar.rating >= 4.0f) {
            try {
                val uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showFeedbackDialog(this)
        }
    }

    /**
     * Read and written only by the rating flow.
     */
    private var ratingPreferences: SharedPreferences? = null

    /**
     * Holds the latest rating dialog so the no-thanks and submit handlers and onDestroy can
     * dismiss it.
     */
    private var ratingDialog: androidx.appcompat.app.AlertDialog? = null

    var feedbackDialog: AlertDialog? = null

    var repairDialog: AlertDialog? = null

    /**
     * Like the repair dialog, this creates a new dialog each call and shows it. The outer catch
     * swallows any failure without logging it, so an inflate error simply shows nothing.
     */
    private fun showFeedbackDialog(context: Context) {
        try {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView: View = inflater.inflate(R.layout.dialog_feedback, null)

            builder.setView(dialogView)

            val dismissButton = dialogView.findViewById<ImageView>(R.id.dismiss)
            val feedbackInput = dialogView.findViewById<EditText>(R.id.etMessage)
            val submitButton = dialogView.findViewById<TextView>(R.id.btnSend)

            try {
                dismissButton.setOnClickListener { view -> onFeedbackCancelClicked(view) }

                submitButton.setOnClickListener { view ->
                    onFeedbackSendClicked(
                        feedbackInput,
                        context,
                        view
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                feedbackDialog = builder.create()

                // The background inset is applied only when the dialog has a window, giving the
                // same 20-pixel transparent margin as the repair dialog.
                if (feedbackDialog!!.window != null) {
                    val transparentDrawable = ColorDrawable(Color.TRANSPARENT)
                    val insetDrawable = InsetDrawable(transparentDrawable, 20)
                    feedbackDialog!!.window!!.setBackgroundDrawable(insetDrawable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            feedbackDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                } else {
                    it.show()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun onFeedbackCancelClicked(view: View) {
        feedbackDialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun onFeedbackSendClicked(
        feedbackInput: EditText,
        context: Context,
        view: View
    ) {
        // Only a truly empty field is rejected with a toast and the dialog stays open; text made
        // only of spaces counts as feedback.
        if (feedbackInput.text.toString().isEmpty() || feedbackInput.text.toString().isEmpty()) {
            Toast.makeText(
                context,
                "Provide your valuable feedback",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The dialog is dismissed before the email intent starts, so if no mail app handles it
            // the typed text is lost and the error is only printed.
            feedbackDialog?.let { if (it.isShowing) it.dismiss() }

            try {
                // The body puts the device name, SDK level and network country code ahead of the
                // user's message. Uri.encode escapes the whole body, so its newlines and spaces
                // survive inside the mailto URI.
                val messageBody = "App Version : 6 \n" +
                        " Brand : ${BlockerUtils.getDeviceName()} \n" +
                        " Android API : ${Build.VERSION.SDK_INT} \n" +
                        " Country : ${BlockerUtils.getNetworkCountryCode(this)} \n" +
                        " ${feedbackInput.text}"

                val mailtoUri =
                    "mailto:feedback@developer.example?&subject=${Uri.encode("BlockSite Feedback")}&body=${
                        Uri.encode(
                            messageBody
                        )
                    }"

                // SENDTO with a mailto URI limits the targets to apps that handle email addresses.
                context.startActivity(
                    Intent(
                        "android.intent.action.SENDTO",
                        Uri.parse(mailtoUri)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onOpenAccessibilityClicked(view: View) {
        // The repair dialog is closed first, so it is not left open when the user returns from
        // settings.
        repairDialog?.let { if (it.isShowing) it.dismiss() }
        try {
            val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Replaces the flag set above, so only CLEAR_TOP remains
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses any dialog still showing so that none outlives the activity's window;
     * super.onDestroy runs last.
     */
    override fun onDestroy() {
        feedbackDialog?.let { if (it.isShowing) it.dismiss() }
        ratingDialog?.let { if (it.isShowing) ratingDialog?.dismiss() }
        repairDialog?.let { if (it.isShowing) repairDialog?.dismiss() }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back behaves like the on-screen back image: it finishes this activity.
        finish()
    }
}
