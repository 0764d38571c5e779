/*
 * Shows one of ten bundled full-screen images, picked by the "position" intent extra, and lets the
 * user apply it as the image for site blocking or for app blocking. Tapping Apply opens a choice
 * dialog. For positions 2 through 9 without site or app access from AccessChecker, it hands off to
 * BlockerState instead. Choosing a target writes the selection into the "prefBlockSite"
 * preferences, clears any animation or custom-image choice for that target, stores an expiry one
 * day ahead and shows a confirmation dialog. Both dialogs are kept in fields so the Done, exit and
 * destroy paths can dismiss them.
 */
package com.evvirio.website.blocker.app.customscreens

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.evvirio.website.blocker.app.R
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.ui.binding.FullScreenApexBinding
import com.bumptech.glide.Glide
import prefs.PrefsHelper
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityFullScreenImageApex: AppCompatActivity() {

    lateinit var binding: FullScreenApexBinding
    var applyDialog: AlertDialog? = null
    var appliedDialog: AlertDialog? = null
    /**
     * Index of the shown image, read once in onCreate. Positions 0 and 1 skip the access check and
     * close the screen after Done, 2 through 9 need access, and any other value loads no image and
     * makes Apply do nothing.
     */
    var position = 0
    /**
     * Both helper and prefs are assigned in onCreate and later dereferenced with !!, so every
     * click handler relies on onCreate having finished first.
     */
    var helper: AccessChecker? = null
    var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from locking to portrait is only printed, and the screen carries on in its
        // current orientation.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = FullScreenApexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        helper = AccessChecker(this)
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        binding.btnBack.setOnClickListener { onCloseClick() }
        position = intent.getIntExtra("position", 0)
        // Each index loads the drawable numbered one higher, so position 4 loads image5; values
        // outside 0..9 match no branch and leave the image view empty.
        when (position) {
            0 -> {
                Glide.with(this).load(R.drawable.image1).into(binding.img)
            }
            1 -> {
                Glide.with(this).load(R.drawable.image2).into(binding.img)
            }
            2 -> {
                Glide.with(this).load(R.drawable.image3).into(binding.img)
            }
            3 -> {
                Glide.with(this).load(R.drawable.image4).into(binding.img)
            }
            4 -> {
                Glide.with(this).load(R.drawable.image5).into(binding.img)
            }
            5 -> {
                Glide.with(this).load(R.drawable.image6).into(binding.img)
            }
            6 -> {
                Glide.with(this).load(R.drawable.image7).into(binding.img)
            }
            7 -> {
                Glide.with(this).load(R.drawable.image8).into(binding.img)
            }
            8 -> {
                Glide.with(this).load(R.drawable.image9).into(binding.img)
            }
            9 -> {
                Glide.with(this).load(R.drawable.image10).into(binding.img)
            }
        }

        binding.btnApply.setOnClickListener { onApplyClick() }
    }

    private fun onCloseClick() {
        finish()
    }

    fun showApplyDialog(isTrial: Boolean) {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.layout_apply, null)
        dialogBuilder.setView(dialogView)
        // The dialog can't be cancelled by back or outside taps, so it closes only through the
        // exit icon, the onDestroy cleanup or the toggle check below.
        dialogBuilder.setCancelable(false)
        val dialogExit = dialogView.findViewById<ImageView>(R.id.dialog_exit)
        val btnWebBlocker = dialogView.findViewById<LinearLayout>(R.id.btnWebBlocker)
        val btnAppBlocker = dialogView.findViewById<LinearLayout>(R.id.btnAppBlocker)
        try {
            applyDialog = dialogBuilder.create()
            if (applyDialog!!.window != null) {
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                // The transparent colour lets the custom layout draw its own background, and the
                // 20-pixel inset keeps it clear of the window edges.
                val insetDrawable = InsetDrawable(colorDrawable, 20)
                applyDialog!!.window!!.setBackgroundDrawable(insetDrawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The field was just replaced by a newly created dialog, which isn't showing yet, so the
        // else branch normally shows it; the dismiss branch runs only if creation failed and an
        // older, visible dialog is still held.
        if (applyDialog != null && applyDialog!!.isShowing) {
            applyDialog!!.dismiss()
        } else {
            applyDialog?.show()
        }

        dialogExit.setOnClickListener { dismissApplyDialog() }
        // The callers here always pass false, so the trial flag written by the apply methods is
        // false on these paths.
        btnWebBlocker.setOnClickListener { applyImageSite(isTrial) }
        btnAppBlocker.setOnClickListener { applyImageApp(isTrial) }
    }
    private fun onApplyClick() {
        when (position) {

            0, 1 -> {
                showApplyDialog(false)
            }

            in 2..9 -> {
                val hasSiteAccess = helper!!.hasSiteAccess()
                val hasAppAccess: Boolean = helper!!.hasAppAccess()
                // Either kind of access is enough to open the dialog, and the dialog still offers
                // both targets.
                if (hasSiteAccess || hasAppAccess) {
                    showApplyDialog(false)
                } else {
                    openSettingsPrompt()
                }
            }
        }
    }

    fun openSettingsPrompt() {
        // The locked flag is cleared and the premium screen opens.
        BlockerState.setLocked(this, false)
        BlockerState.openPremiumOrMain(this, false)
    }

    fun showAppliedDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.layout_applied, null)
        dialogBuilder.setView(dialogView)
        val done = dialogView.findViewById<TextView>(R.id.doneApplyDone)
        try {
            appliedDialog = dialogBuilder.create()
            if (appliedDialog!!.window != null) {
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                val insetDrawable = InsetDrawable(colorDrawable, 20)
                appliedDialog!!.window!!.setBackgroundDrawable(insetDrawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // As in showApplyDialog, the fresh dialog isn't showing, so this normally shows it.
        if (appliedDialog != null && appliedDialog!!.isShowing) {
            appliedDialog!!.dismiss()
        } else {
            appliedDialog?.show()
        }

        done.setOnClickListener { onAppliedDoneClick() }
    }


    private fun onAppliedDoneClick() {
        if (appliedDialog != null) {
            if (appliedDialog!!.isShowing) appliedDialog!!.dismiss()
        }
        // Only positions 0 and 1 close the screen after confirming; for other positions the user
        // stays on the image.
        when (position) {
            0, 1 -> {
                finish()
            }

        }

    }


    private fun dismissApplyDialog() {
        if (applyDialog != null) {
            if (applyDialog!!.isShowing) applyDialog!!.dismiss()
        }
    }

    private fun applyImageSite(isTrial: Boolean) {
        // The default of -1 never equals a valid position, so the first apply always goes through;
        // re-applying the image already stored only shows a toast.
        if (prefs!!.getInt("imageSiteSelected", -1) != position) {
            PrefsHelper.setBoolean(prefs, "isImageSiteSelected", true)
            PrefsHelper.setBoolean(prefs, "isImageSiteTrial", isTrial)
            // Image and animation selections are kept exclusive: the animation flag goes false,
            // its index goes to -1, and the custom-image flag is cleared as well.
            PrefsHelper.setBoolean(prefs, "isAnimSiteSelected", false)
            prefs!!.edit().putInt("animSiteSelected", -1).apply()
            PrefsHelper.setBoolean(prefs, "isCustomImageSiteSelected", false)
            prefs!!.edit().putInt("imageSiteSelected", position).apply()
            // The expiry is saved as a formatted string one day after now, in the same pattern
            // that getCurrentDate and addOneDay use.
            prefs!!.edit()
                .putString("expireImageSiteTrial", addOneDay(getCurrentDate()))
                .apply()
            showAppliedDialog()
        } else {
            Toast.makeText(this, "Already Applied", Toast.LENGTH_SHORT).show()
        }
    }
    private fun applyImageApp(isTrial: Boolean) {
        // Same steps as applyImageSite but with the App keys, so site and app selections are
        // tracked separately and each can hold a different image.
        if (prefs!!.getInt("imageAppSelected", -1) != position) {
            PrefsHelper.setBoolean(prefs, "isImageAppSelected", true)
            PrefsHelper.setBoolean(prefs, "isImageAppTrial", isTrial)
            PrefsHelper.setBoolean(prefs, "isAnimAppSelected", false)
            prefs!!.edit().putInt("animAppSelected", -1).apply()
            PrefsHelper.setBoolean(prefs, "isCustomImageAppSelected", false)
            prefs!!.edit().putInt("imageAppSelected", position).apply()
            prefs!!.edit()
                .putString("expireImageAppTrial", addOneDay(getCurrentDate()))
                .apply()
            showAppliedDialog()
        } else {
            Toast.makeText(this, "Already Applied", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Back simply finishes the screen; the open dialogs are cleaned up in onDestroy.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Dialogs still showing are dismissed before super.onDestroy, so their windows aren't left
        // attached to a finished activity.
        if (applyDialog != null) {
            if (applyDialog!!.isShowing) applyDialog!!.dismiss()
        }
        if (appliedDialog != null) {
            if (appliedDialog!!.isShowing) appliedDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

    fun getCurrentDate(): String {
        val currentTime: Date = Calendar.getInstance().time
        @SuppressLint("SimpleDateFormat") val dateFormat: DateFormat =
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        // The log line and the return value format the same captured instant, so they always
        // match.
        Log.d("dateCheck", "current date :" + dateFormat.format(currentTime))
        return dateFormat.format(currentTime)
    }

    fun addOneDay(currentDate: String): String {
        @SuppressLint("SimpleDateFormat") val simpleDateFormat: DateFormat =
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        val c: Calendar = Calendar.getInstance()
        try {
            // If parsing fails, the calendar keeps the current time it got from getInstance, so
            // the result is still one day from now.
            c.time = simpleDateFormat.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Calendar.add rolls over month and year boundaries, so the last day of a month becomes
        // the first day of the next.
        c.add(Calendar.DATE, 1)
        // The result is written with the same pattern it was parsed with, so it can be passed back
        // into this method or addFiveMinutes.
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        return sdf.format(c.time)
    }

    fun addFiveMinutes(currentDate: String): String {
        @SuppressLint("SimpleDateFormat") val simpleDateFormat: DateFormat =
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        val c: Calendar = Calendar.getInstance()
        try {
            // On a parse failure the base time stays at now, as in addOneDay.
            c.time = simpleDateFormat.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Five minutes are added with rollover, so 11:58:00 becomes 12:03:00, and the date moves
        // forward when the time crosses midnight.
        c.add(Calendar.MINUTE, 5)
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        return sdf.format(c.time)
    }
}
