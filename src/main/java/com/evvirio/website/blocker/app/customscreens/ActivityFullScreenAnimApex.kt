/*
 * Shows a full-screen, looping preview of one of twelve Lottie animations, picked by the
 * "position" intent extra, and lets the user apply it as the animation for the site or app
 * blocking screen. The Apply button first checks access through AccessChecker for positions 2 to
 * 11. It then opens a dialog whose two buttons write the choice into the "prefBlockSite"
 * preferences and open a confirmation dialog. Both dialogs are kept in fields so that close
 * buttons and onDestroy can dismiss them. Two helpers also produce and shift date strings in the
 * "MM/dd/yyyy hh:mm:ss" pattern.
 */
package com.evvirio.website.blocker.app.customscreens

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
import com.airbnb.lottie.LottieDrawable
import app.blocker.image.AnimationsFragment
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.ui.binding.FullScreenAnimBinding
import com.evvirio.website.blocker.app.R
import prefs.PrefsHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActivityFullScreenAnimApex : AppCompatActivity() {
    private lateinit var binding: FullScreenAnimBinding
    /**
     * Index of the previewed animation, read from the intent in onCreate and used again when
     * applying. It defaults to 0, and only 0 to 11 map to an animation.
     */
    public var position = 0

    public var permissionChecker: AccessChecker? = null
    public var applyDialog: AlertDialog? = null
    public var appliedDialog: AlertDialog? = null
    public var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        binding = FullScreenAnimBinding.inflate(
            layoutInflater
        )
        setContentView(binding.rootLayout)
        // Resets the animPurchased flag on AnimationsFragment to false each time this screen is
        // created, so any code that reads it sees false from then on.
        AnimationsFragment.animPurchased = false
        permissionChecker = AccessChecker(this@ActivityFullScreenAnimApex)
        // The same preferences file is read and written by applyAnimApp and applyAnimSite, so the
        // keys used there must match the rest of the app.
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        binding.backButton.setOnClickListener { view: View -> onCloseClick(this, view) }

        position = intent.getIntExtra("position", 0)
        try {
            // Maps the zero-based position to the one-based resource, so position 3 plays anim4.
            // For any other value no animation is set, but the repeat and play calls still run.
            // Any exception in this block is swallowed, which leaves the view without playback.
            when (position) {
                0 -> binding.animationView.setAnimation(R.raw.anim1)
                1 -> binding.animationView.setAnimation(R.raw.anim2)
                2 -> binding.animationView.setAnimation(R.raw.anim3)
                3 -> binding.animationView.setAnimation(R.raw.anim4)
                4 -> binding.animationView.setAnimation(R.raw.anim5)
                5 -> binding.animationView.setAnimation(R.raw.anim6)
                6 -> binding.animationView.setAnimation(R.raw.anim7)
                7 -> binding.animationView.setAnimation(R.raw.anim8)
                8 -> binding.animationView.setAnimation(R.raw.anim9)
                9 -> binding.animationView.setAnimation(R.raw.anim10)
                10 -> binding.animationView.setAnimation(R.raw.anim11)
                11 -> binding.animationView.setAnimation(R.raw.anim12)
            }
            binding.animationView.setRepeatCount(LottieDrawable.INFINITE)
            binding.animationView.playAnimation()
        } catch (e: Exception) {
        }


        binding.applyButton.setOnClickListener { view: View -> onApplyClick(this, view) }
    }

    private fun onCloseClick(activityFullScreenAnim: ActivityFullScreenAnimApex, view: View) {
        activityFullScreenAnim.finish()
    }

    private fun onApplyClick(activityFullScreenAnim: ActivityFullScreenAnimApex, view: View) {
        // Positions 0 and 1 open the dialog with no access check. For 2 to 11, either kind of
        // access is enough. For example, position 5 with neither granted only requests the
        // permission and shows no dialog. Any other position does nothing.
        when (activityFullScreenAnim.position) {
            0, 1 -> {}
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> if (!activityFullScreenAnim.permissionChecker!!.isAccessGranted() && !activityFullScreenAnim.permissionChecker!!.isAlternateAccessGranted()) {
                activityFullScreenAnim.requestServicePermission()
                return
            }
            else -> return
        }
        activityFullScreenAnim.showApplyDialog()
    }

    private fun onApplyDialogCloseClick(activityFullScreenAnim: ActivityFullScreenAnimApex, view: View) {
        if (activityFullScreenAnim.applyDialog != null && activityFullScreenAnim.applyDialog!!.isShowing) {
            activityFullScreenAnim.applyDialog!!.dismiss()
        }
    }

    /**
     * Invoked from the app button of the apply dialog, which passes this activity as the first
     * argument.
     */
    private fun applyAnimApp(
        activityFullScreenAnim: ActivityFullScreenAnimApex,
        view: View?
    ) {
        // The stored value defaults to -1, so with nothing saved yet, every position applies.
        // Otherwise the image and custom-image flags are cleared
        // and imageAppSelected is set to -1, leaving this animation as the one active app-screen
        // choice.
        if (activityFullScreenAnim.prefs!!.getInt("animAppSelected", -1) != activityFullScreenAnim.position) {
            // Each write is a separate preferences edit. The image and custom-image flags are
            // switched off alongside the anim flag, so only one kind of app-screen selection stays
            // marked.
            PrefsHelper.putBoolean(activityFullScreenAnim.prefs, "isImageAppSelected", false)
            activityFullScreenAnim.prefs!!.edit().putInt("imageAppSelected", -1).apply()
            PrefsHelper.putBoolean(activityFullScreenAnim.prefs, "isAnimAppSelected", true)
            PrefsHelper.putBoolean(activityFullScreenAnim.prefs, "isCustomImageAppSelected", false)
            activityFullScreenAnim.prefs!!.edit()
                .putInt("animAppSelected", activityFullScreenAnim.position).apply()
            // The confirmation appears only when a new selection was written. Re-applying the same
            // position only shows a toast.
            activityFullScreenAnim.showAppliedDialog()
        } else
            Toast.makeText(activityFullScreenAnim, "Already Applied", Toast.LENGTH_SHORT).show()
    }

    private fun applyAnimSite(
        activityFullScreenAnim: ActivityFullScreenAnimApex,
        view: View?
    ) {
        // Same rule as the app path but with the site keys. With nothing stored, the default -1
        // matches no position, so every position applies.
        if (activityFullScreenAnim.prefs!!.getInt("animSiteSelected", -1) != activityFullScreenAnim.position) {
            PrefsHelper.putBoolean(activityFullScreenAnim.prefs, "isImageSiteSelected", false)
            activityFullScreenAnim.prefs!!.edit().putInt("imageSiteSelected", -1).apply()
            PrefsHelper.putBoolean(activityFullScreenAnim.prefs, "isAnimSiteSelected", true)
            PrefsHelper.putBoolean(activityFullScreenAnim.prefs, "isCustomImageSiteSelected", false)
            activityFullScreenAnim.prefs!!.edit()
                .putInt("animSiteSelected", activityFullScreenAnim.position).apply()
            activityFullScreenAnim.showAppliedDialog()
        } else {
            Toast.makeText(activityFullScreenAnim, "Already Applied", Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Shared by both apply paths, because both open the same confirmation dialog.
     */
    private fun onAppliedDoneClick(activityFullScreenAnim: ActivityFullScreenAnimApex, view: View) {
        if (activityFullScreenAnim.appliedDialog != null && activityFullScreenAnim.appliedDialog!!.isShowing) {
            activityFullScreenAnim.appliedDialog!!.dismiss()
        }

        // For positions 0 and 1, Done also closes the preview. For other positions the user stays
        // on it.
        if (activityFullScreenAnim.position == 0 || activityFullScreenAnim.position == 1)
            activityFullScreenAnim.finish()

    }

    private fun showApplyDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView =
            inflater.inflate(R.layout.layout_apply, null)
        dialogBuilder.setView(dialogView)
        // Because the dialog is not cancelable, back presses and outside taps do not close it.
        // Only the close icon dismisses it.
        dialogBuilder.setCancelable(false)
        val close_dialog_Btn = dialogView.findViewById<ImageView>(R.id.dialog_exit)

        val btnWebBlocker = dialogView.findViewById<LinearLayout>(R.id.btnWebBlocker)
        val btnAppBlocker = dialogView.findViewById<LinearLayout>(R.id.btnAppBlocker)
        try {
            applyDialog = dialogBuilder.create()
            // Wraps a transparent background in a 20-pixel inset, so the dialog's layout draws
            // with a transparent margin instead of the default frame.
            if (applyDialog != null && applyDialog!!.window != null) {
                val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
                if (applyDialog!!.window != null) {
                    applyDialog!!.window?.setBackgroundDrawable(inset)
                }
            }
        } catch (singleController: Exception) {
            singleController.printStackTrace()
        }

        // Dismiss if already showing, otherwise show
        if (applyDialog != null && applyDialog!!.isShowing) {
            applyDialog!!.dismiss()
        } else {
            applyDialog?.show()
        }
        // Listeners are attached after show(). They work because they act on views of the dialog
        // that is already displayed.
        close_dialog_Btn.setOnClickListener { view: View -> onApplyDialogCloseClick(this, view) }
        btnWebBlocker.setOnClickListener { view: View -> applyAnimSite(this, view) }
        btnAppBlocker.setOnClickListener { view: View -> applyAnimApp(this, view) }
    }

    /**
     * Called from onApplyClick when neither access check passes. It delegates to
     * BlockerState.helper with false as its second argument.
     */
    public fun requestServicePermission() {

        BlockerState.helper.requestPermission(this, false)
    }

    /**
     * Builds a new confirmation dialog each time it is called and stores it in appliedDialog,
     * replacing the earlier reference. Unlike the apply dialog, this one stays cancelable.
     */
    private fun showAppliedDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView =
            inflater.inflate(R.layout.layout_applied, null)

        dialogBuilder.setView(dialogView)
        val doneTv = dialogView.findViewById<TextView>(R.id.doneApplyDone)
        try {
            appliedDialog = dialogBuilder.create()
            if (appliedDialog != null && appliedDialog!!.window != null) {
                val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
                if (appliedDialog!!.window != null) {
                    appliedDialog!!.window?.setBackgroundDrawable(inset)
                }
            }
        } catch (singleController: Exception) {
            singleController.printStackTrace()
        }

        // Dismiss if already showing, otherwise show
        if (appliedDialog != null && appliedDialog!!.isShowing) {
            appliedDialog!!.dismiss()
        } else {
            appliedDialog?.show()
        }
        doneTv.setOnClickListener { view: View -> onAppliedDoneClick(this, view) }
    }

    /**
     * Back closes the preview directly, with no confirmation, even while a dialog is open.
     */
    override fun onBackPressed() {
        finish()

    }

    /**
     * Dismissing open dialogs before the activity is destroyed keeps their windows from outliving
     * it, which Android otherwise reports as a leaked window.
     */
    override fun onDestroy() {
        if (applyDialog != null && applyDialog!!.isShowing) {
            applyDialog!!.dismiss()
        }
        if (appliedDialog != null && appliedDialog!!.isShowing) {
            appliedDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Parses the input with the same pattern that currentDate produces, so the two can be chained.
     * If parsing fails, the exception is only printed and the calendar keeps the current time, so
     * the result is now plus one day.
     */
    fun addOneDay(currentDate: String?): String? {
        val dtFormat =
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        val cal = Calendar.getInstance()
        try {
            cal.time = dtFormat.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Adding to Calendar.DATE rolls over month and year. For example, the 31st of a 31-day
        // month becomes the 1st of the next month, with the time text unchanged.
        cal.add(Calendar.DATE, 1)
        val dft = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
        return dft.format(cal.time)
    }

    /**
     * Recomputed on every read, and each read also writes the formatted value to the log under
     * "dateCheck". The hh field is a 12-hour clock with no AM or PM marker in the pattern.
     */
    val currentDate: String
        get() {
            val c = Calendar.getInstance().time
            val dtFormat =
                SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault())
            Log.d("dateCheck", "current date :" + dtFormat.format(c))
            return dtFormat.format(c)
        }

}
