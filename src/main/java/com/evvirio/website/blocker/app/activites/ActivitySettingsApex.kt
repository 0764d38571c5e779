/*
 * Settings screen that ties each switch, button and the language spinner to a handler, saves every
 * choice in the private "prefBlockSite" SharedPreferences and redraws the views from that store.
 * onCreate puts the stored values into the switches before it attaches their listeners, so the
 * restored state does not run the handlers. onResume reads the lock and admin flags again, so
 * those switches match the store whenever the screen comes back to the front. App lock, device
 * admin, quick settings, shortcuts and site redirect turn on only when AccessChecker reports a
 * purchase or subscription; otherwise the switch is unchecked where the handler does so and the
 * helper's premium dialog is shown. Picking a new language stores its key, sends a local broadcast
 * and relaunches this activity so that its onCreate runs again with the new key.
 */
package com.evvirio.website.blocker.app.activites

import android.app.AlertDialog
import android.app.Dialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import com.evvirio.website.blocker.app.utils.DeviceAdminApex
import com.evvirio.website.blocker.app.verification.ActivityFingerprintVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityPatternVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityPinVerificationApex
import com.evvirio.website.blocker.app.verification.ActivityQuestionVerificationApex
import app.ads.BannerAdManager
import app.blocklist.SettingsSpinnerAdapter
import app.ui.binding.SettingsBinding
import app.blocker.screen.AccessChecker
import app.blocker.screen.AnalyticsLogger
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.model.QuestionItem

/**
 * Holds the binding, the preference store and cached lock flags that every handler below reads;
 * the nested LanguageSelectionListener reaches into prefBlockSite and spinnerReady on this
 * instance directly.
 */
class ActivitySettingsApex : AppCompatActivity() {

    /**
     * Created in onCreate from the layout inflater, so no handler that touches views may run
     * before setContentView has been called.
     */
    private lateinit var binding: SettingsBinding
    /**
     * Private store shared by all handlers and by LanguageSelectionListener; the keys used here
     * are passwordEnabled, isPinEnabled, isPatternEnabled, isFingerprintEnabled, isAdminEnabled,
     * isEnabled, isQuickSettingsEnabled, isShortcutEnabled, isSiteRedirectEnabled, urlToRedirect
     * and selectedLang.
     */
    private lateinit var prefBlockSite: SharedPreferences

    /**
     * Assigned only when the built language list is non-empty, and then installed on the spinner.
     */
    var languageAdapter: SettingsSpinnerAdapter? = null
    /**
     * False until LanguageSelectionListener has received its first callback; while it is false no
     * language is stored and no restart happens.
     */
    var spinnerReady = false
    /**
     * Its isPurchased or isSubscribed result decides whether the ad banner loads and whether any
     * of the premium switches may be turned on.
     */
    private lateinit var purchasePrefs: AccessChecker

    /**
     * System service used to drop admin rights in onAdminToggle and disableDeviceAdmin.
     */
    var devicePolicyManager: DevicePolicyManager? = null
    /**
     * Names this app's DeviceAdminApex receiver, and is passed to the system screen that asks the
     * user to activate it.
     */
    var adminComponent: ComponentName? = null

    /**
     * Copies of the lock preferences, loaded by refreshProtectionStatus and onResume;
     * onVerificationClick and onPasswordToggle decide from these copies, so they are only as
     * current as the last refresh.
     */
    var passwordEnabled = false
    var pinEnabled = false
    var patternEnabled = false
    var fingerprintEnabled = false

    /**
     * Kept so the consent buttons and onDestroy can close it; showAdminConsentDialog replaces it
     * with a new dialog on each call.
     */
    var consentDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Replaced by a new dialog on each showRedirectDialog call; the Update and Cancel handlers
     * close it through this reference.
     */
    var redirectDialog: Dialog? = null
    /**
     * The most recently built guide dialog; showGuideDialog overwrites it, and its buttons and
     * onDestroy close it through this reference.
     */
    var guideDialog: AlertDialog? = null
    /**
     * Created in onCreate; onDestroy calls destroyBanner on it whether or not a banner was loaded.
     */
    var adManager: BannerAdManager? = null

    /**
     * Both buttons share one listener, and onUninstallDialogClick tells them apart by the button
     * constant it receives.
     */
    fun showUninstallDialog() {

        val dialogClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                onUninstallDialogClick(dialog, which)
            }

        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(getString(R.string.txt_disable_uninstall_desc))
            .setTitle(getString(R.string.txt_disable_uninstall))
            .setIcon(R.drawable.ic_icon_warning)
            .setPositiveButton(getString(R.string.txt_yes), dialogClickListener)
            .setNegativeButton(getString(R.string.txt_no), dialogClickListener)
            .show()
    }

    /**
     * Order matters here: applyLanguage is called before anything is inflated, the fields are set
     * up before any handler can run, and each switch gets its stored value before its listener is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.helper.applyLanguage(this)

        // A failure to lock the orientation is only printed and does not stop the rest of the
        // setup.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        devicePolicyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        adminComponent = ComponentName(this, DeviceAdminApex::class.java)
        // MODE_PRIVATE keeps this file readable only by this app.
        prefBlockSite = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        purchasePrefs = AccessChecker(this)
        adManager = BannerAdManager(this)


        // The banner is skipped when ads are switched off or the user has paid; in that case the
        // whole bottom ad area is hidden rather than left empty. Otherwise loadBanner fills
        // layoutAd and receives the shimmer view as its placeholder.
        if (!AnalyticsLogger.isAdsEnabled(this) || purchasePrefs.isPurchased() || purchasePrefs.isSubscribed()) {
            binding.layoutBottomAd.visibility = View.GONE
        } else {
            adManager!!.loadBanner(binding.layoutAd, binding.layoutShimmer.shimmer, true)
        }


        binding.imgBack.setOnClickListener(View.OnClickListener { view -> onCloseClick(view) })
        binding.btnUninstall.setOnClickListener(View.OnClickListener { view -> onUninstallClick(view) })
        binding.btnChangeQuestion.setOnClickListener(View.OnClickListener { view ->
            onChangeQuestionClick(
                view
            )
        })
        // Must run before the app lock switch is set, because the switch takes the passwordEnabled
        // value that this call loads.
        refreshProtectionStatus()
        // The value is set while no listener is attached, so restoring it does not call
        // onPasswordToggle; the switches below keep the same order for the same reason.
        binding.switchApplock.isChecked = passwordEnabled
        binding.switchApplock.setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordToggle(
                buttonView,
                isChecked
            )
        }
        // This class reads isAdminEnabled but never writes it, so the switch only mirrors whatever
        // the store holds.
        binding.switchAdminapp.isChecked =
            prefBlockSite.getBoolean("isAdminEnabled", false)
        binding.switchAdminapp.setOnCheckedChangeListener { buttonView, isChecked ->
            onAdminToggle(
                buttonView,
                isChecked
            )
        }
        binding.switchQuickSettings.isChecked =
            prefBlockSite.getBoolean("isQuickSettingsEnabled", false)
        binding.switchQuickSettings.setOnCheckedChangeListener { buttonView, isChecked ->
            onQuickSettingsToggle(
                buttonView,
                isChecked
            )
        }
        binding.btnHowItWorks.setOnClickListener(
            View.OnClickListener { view ->
                onQuickSettingsGuideClick(
                    view
                )
            }
        )
        // App shortcuts need API 25 (N_MR1). Below that, the shortcut section is hidden and its
        // listeners are never attached, so onShortcutToggle cannot run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            binding.layoutShortcuts.visibility = View.VISIBLE
            binding.switchShortcut.isChecked =
                prefBlockSite.getBoolean("isShortcutEnabled", false)
            binding.switchShortcut.setOnCheckedChangeListener { buttonView, isChecked ->
                onShortcutToggle(
                    buttonView,
                    isChecked
                )
            }
            binding.btnHowItWorksShortcut.setOnClickListener(
                View.OnClickListener { view ->
                    onShortcutGuideClick(
                        view
                    )
                }
            )
        } else {
            binding.layoutShortcuts.visibility = View.GONE
        }
        // The redirect row and URL appear only while the redirect flag is on; with the flag off
        // the row stays hidden even if a URL is stored.
        if (prefBlockSite.getBoolean("isSiteRedirectEnabled", false)) {
            binding.switchSiteRedirect.setChecked(true)
            binding.layoutRedirectSettings.visibility = View.VISIBLE
            binding.txtRedirectSite.text =
                prefBlockSite.getString("urlToRedirect", "")
        } else {
            binding.switchSiteRedirect.setChecked(false)
            binding.layoutRedirectSettings.visibility = View.GONE
        }
        // Attached after the checked state is restored, so only later changes reach
        // onSiteRedirectToggle.
        binding.switchSiteRedirect.setOnCheckedChangeListener { buttonView, isChecked ->
            onSiteRedirectToggle(
                buttonView,
                isChecked
            )
        }
        binding.btnUpdateRedirect.setOnClickListener(View.OnClickListener { view ->
            onChangeRedirectClick(
                view
            )
        })
        binding.btnChangeLock.setOnClickListener(View.OnClickListener { view ->
            onVerificationClick(
                view
            )
        })

        // Fifteen display titles in a fixed order. Positions 0 to 14 are the indexes
        // selectSavedLanguage selects, and the titles are the exact strings
        // LanguageSelectionListener matches, so adding, removing or reordering an entry requires
        // changing both.
        val questionItems = ArrayList<QuestionItem>()
        questionItems.add(QuestionItem("English"))
        questionItems.add(QuestionItem("Espa\u00f1ol"))
        questionItems.add(QuestionItem("portugu\u00eas"))
        questionItems.add(QuestionItem("\u0639\u0631\u0628\u064a"))
        questionItems.add(QuestionItem("\u4e2d\u56fd\u4eba"))
        questionItems.add(QuestionItem("fran\u00e7ais"))
        questionItems.add(QuestionItem("\u0420\u0443\u0441\u0441\u043a\u0438\u0439"))
        questionItems.add(QuestionItem("German"))
        questionItems.add(QuestionItem("Polski"))
        questionItems.add(QuestionItem("\u0641\u0627\u0631\u0633\u06cc"))
        questionItems.add(QuestionItem("T\u00fcrk"))
        questionItems.add(QuestionItem("Indonesian"))
        questionItems.add(QuestionItem("\u65e5\u672c\u4eba"))
        questionItems.add(QuestionItem("\u0939\u093f\u0902\u0926\u0940"))
        questionItems.add(QuestionItem("\u0627\u0631\u062f\u0648"))
        // Always true at this point, since fifteen items were just added.
        if (questionItems.size > 0) {
            languageAdapter =
                SettingsSpinnerAdapter(this, R.layout.item_spinner, questionItems, resources)
            binding.spinner.setAdapter(languageAdapter)
        }
        // Restores the saved position before the listener exists; the spinner still reports that
        // position once afterwards, and spinnerReady absorbs that callback.
        selectSavedLanguage()
        // The listener gets the same list the adapter shows, so a reported position maps back to
        // the right title.
        binding.spinner.setOnItemSelectedListener(LanguageSelectionListener(questionItems, this))
    }

    /**
     * Closes the guide only if it is showing; used as the click handler of the guide's dismiss
     * button.
     */
    fun dismissGuideDialog(view: View?) {
        val alertDialog = guideDialog
        if (alertDialog != null && alertDialog.isShowing) {
            guideDialog!!.dismiss()
        }
    }

    /**
     * Closes the guide first, then opens the video guide for the shortcut or quick settings case
     * when a network is available. Offline it only shows a toast, and the guide stays closed.
     */
    fun onTutorialClick(isShortcut: Boolean, view: View?) {
        val alertDialog = guideDialog
        if (alertDialog != null && alertDialog.isShowing) {
            guideDialog!!.dismiss()
        }
        if (BlockerState.helper.isNetworkAvailable(this)) {
            BlockerUtils.showVideoGuide(this, isShortcut)
            return
        }
        Toast.makeText(applicationContext, "No Internet Available !", Toast.LENGTH_SHORT).show()
    }

    /**
     * which is the clicked button constant: -2 is DialogInterface.BUTTON_NEGATIVE and -1 is
     * BUTTON_POSITIVE. No neutral button is set on this dialog, so no other value is handled.
     */
    fun onUninstallDialogClick(dialog: DialogInterface, which: Int) {
        if (which == -2) {
            dialog.dismiss()
        } else if (which == -1) {
            dialog.dismiss()
            // Admin rights are removed before the uninstall prompt opens, because the system does
            // not uninstall an app that is still an active device admin.
            disableDeviceAdmin()
            try {
                // ACTION_DELETE with a package: URI for this package name opens the system
                // uninstall prompt for this app.
                val packageURI = Uri.parse("package:" + this.packageName)
                val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)

                startActivity(uninstallIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on every close of the redirect dialog, whether by Update, Cancel or back. A non-empty
     * stored URL turns the redirect on and shows the URL. With no URL stored, the switch is
     * unchecked; if it was checked, that calls onSiteRedirectToggle with false, which writes the
     * flag false and hides the row.
     */
    fun onRedirectDialogDismiss(dialog: DialogInterface?) {
        Log.d(
            "dismissListener",
            "dismiss"
        )
        if (prefBlockSite.getString("urlToRedirect", "")!!.length > 0) {
            binding.layoutRedirectSettings.visibility = View.VISIBLE
            binding.txtRedirectSite.text =
                prefBlockSite.getString("urlToRedirect", "")
            prefBlockSite.edit().putBoolean("isSiteRedirectEnabled", true).apply()
            binding.switchSiteRedirect.isChecked = true
            return
        }
        binding.switchSiteRedirect.isChecked = false
    }

    fun saveRedirectUrl(editText: EditText?, view: View?) {
        val url = editText?.text.toString()
        var message: String

        if (url.length == 0 || !BlockerState.helper.isValidUrl(url)) {
            message = getString(R.string.txt_invalidurl)
        } else {
            val dialog: Dialog? = redirectDialog
            if (dialog != null && dialog.isShowing) {
                redirectDialog!!.dismiss()
            }
            // The match is case-sensitive (ignoreCase is false) and looks anywhere in the text,
            // not only at its start.
            if (url.contains("https://", false) || url.contains(
                    "http://",
                    false
                )
            ) {
                prefBlockSite.edit().putString("urlToRedirect", editText?.text?.toString())
                    .apply()
            } else {
                prefBlockSite.edit()
                    .putString("urlToRedirect", "https://" + url).apply()
            }
            // The success toast is shown after the dialog has already been dismissed.
            message = "URL updated successfully"
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Cancel only closes the dialog; onRedirectDialogDismiss then sets the switch from whatever
     * URL is stored.
     */
    fun dismissRedirectDialog(view: View?) {
        val dialog: Dialog? = redirectDialog
        if (dialog != null && dialog.isShowing) {
            redirectDialog!!.dismiss()
        }
    }

    /**
     * Used as the back arrow's click handler; it ends the screen just as onBackPressed does.
     */
    fun onCloseClick(view: View?) {
        finish()
    }

    fun onUninstallClick(view: View?) {
        showUninstallDialog()
    }

    /**
     * Mode 1 labels the dialog button Update; onSiteRedirectToggle uses mode 0 for a first entry.
     */
    fun onChangeRedirectClick(view: View?) {
        showRedirectDialog(1)
    }

    /**
     * Opens the verification screen of the active lock, checking PIN, then pattern, then
     * fingerprint, the same order refreshProtectionStatus uses. If app lock is off or no method is
     * set, nothing happens. The extra isLogin is sent as false.
     */
    fun onVerificationClick(view: View?) {
        if (passwordEnabled) {
            var intent: Intent

            if (pinEnabled) {
                intent = Intent(this, ActivityPinVerificationApex::class.java)
            } else if (patternEnabled) {
                intent = Intent(this, ActivityPatternVerificationApex::class.java)
            } else if (fingerprintEnabled) {
                intent = Intent(this, ActivityFingerprintVerificationApex::class.java)
            } else {
                return
            }
            startActivity(intent.putExtra("isLogin", false))
        }
    }

    /**
     * Opens the question screen with the changeQuestion extra set to true.
     */
    fun onChangeQuestionClick(view: View?) {
        startActivity(
            Intent(
                this,
                ActivityQuestionVerificationApex::class.java
            ).putExtra("changeQuestion", true)
        )
    }

    /**
     * Turning the switch on requires a purchase or subscription. If a method is already
     * configured, only passwordEnabled is written; if none is, the lock setup screen opens and
     * nothing is written, and onResume later sets the switch from the stored flag. Without a
     * purchase the premium dialog is shown, and the switch is not unchecked here. Turning the
     * switch off writes false at once.
     */
    fun onPasswordToggle(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (purchasePrefs.isPurchased() || purchasePrefs.isSubscribed()) {
                if (pinEnabled || patternEnabled || fingerprintEnabled) {
                    prefBlockSite.edit().putBoolean("passwordEnabled", true).apply()
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.txt_passwordenabled),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    startActivity(Intent(this, ActivityAppLockApex::class.java))
                }
            } else {
                BlockerState.helper.showPremiumDialog(this, false)
            }
        } else {
            prefBlockSite.edit().putBoolean("passwordEnabled", false).apply()
        }
        // Updates the cached flags and status text after every branch, including the refused one.
        refreshProtectionStatus()
    }

    /**
     * Checking the switch with a purchase opens the consent dialog, unless the store already says
     * admin is on. Without a purchase the switch is unchecked again, which re-enters this method
     * with false; that call only acts if isAdminEnabled is true.
     */
    fun onAdminToggle(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (purchasePrefs.isPurchased() || purchasePrefs.isSubscribed()) {
                if (!prefBlockSite.getBoolean("isAdminEnabled", false)) {
                    showAdminConsentDialog(this)
                }
            } else {
                binding.switchAdminapp.isChecked = false
                BlockerState.helper.showPremiumDialog(this, false)
            }
        } else if (prefBlockSite.getBoolean("isAdminEnabled", false)) {
            Toast.makeText(
                this,
                getString(R.string.txt_deviceadmindisabled),
                Toast.LENGTH_SHORT
            ).show()
            devicePolicyManager?.removeActiveAdmin(
                ComponentName(
                    this,
                    DeviceAdminApex::class.java
                )
            )
        }
    }

    /**
     * With a purchase, turning on stores the flag and opens the quick settings guide. Without one,
     * the switch is unchecked, which re-enters this method with false and writes false.
     */
    fun onQuickSettingsToggle(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (purchasePrefs.isPurchased() || purchasePrefs.isSubscribed()) {
                prefBlockSite.edit().putBoolean("isQuickSettingsEnabled", true).apply()
                showGuideDialog(this, false)
                return
            }
            binding.switchQuickSettings.isChecked = false
            BlockerState.helper.showPremiumDialog(this, false)
            return
        }
        prefBlockSite.edit().putBoolean("isQuickSettingsEnabled", false).apply()
    }

    /**
     * Reopens the same guide without changing any flag.
     */
    fun onQuickSettingsGuideClick(view: View?) {
        showGuideDialog(this, false)
    }

    /**
     * With a purchase, turning on stores the flag, adds the shortcuts through BlockerUtils and
     * then shows the shortcut guide. Turning off stores false and removes them. Without a
     * purchase, the reset switch re-enters through the off branch, so removeShortcuts also runs.
     */
    fun onShortcutToggle(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (purchasePrefs.isPurchased() || purchasePrefs.isSubscribed()) {
                prefBlockSite.edit().putBoolean("isShortcutEnabled", true).apply()
                BlockerUtils.addMissingShortcuts(this)
                showGuideDialog(this, true)
            } else {
                binding.switchShortcut.isChecked = false
                BlockerState.helper.showPremiumDialog(this, false)
            }
        } else {
            prefBlockSite.edit().putBoolean("isShortcutEnabled", false).apply()
            BlockerUtils.removeShortcuts(this)
        }
    }

    /**
     * Reopens the shortcut guide without touching the flag or the shortcuts.
     */
    fun onShortcutGuideClick(view: View?) {
        showGuideDialog(this, true)
    }

    /**
     * With a purchase and a stored URL, the redirect is switched on directly. With no URL, the
     * Save dialog opens and the switch stays checked until onRedirectDialogDismiss decides.
     * Without a purchase, the switch is unchecked, which re-enters here with false and runs the
     * off branch. The off branch clears the flag but keeps the stored URL.
     */
    fun onSiteRedirectToggle(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (purchasePrefs.isPurchased() || purchasePrefs.isSubscribed()) {
                if (prefBlockSite.getString("urlToRedirect", "")!!.length > 0) {
                    binding.layoutRedirectSettings.visibility = View.VISIBLE
                    prefBlockSite.edit().putBoolean("isSiteRedirectEnabled", true)
                        .apply()
                    // The switch already holds true here, and setting a CompoundButton to its
                    // current value fires no callback, so this does not re-enter.
                    binding.switchSiteRedirect.isChecked = true
                    return
                }
                showRedirectDialog(0)
                return
            }
            binding.switchSiteRedirect.isChecked = false
            BlockerState.helper.showPremiumDialog(this, false)
            return
        }
        prefBlockSite.edit().putBoolean("isSiteRedirectEnabled", false).apply()
        binding.switchSiteRedirect.isChecked = false
        binding.layoutRedirectSettings.visibility = View.GONE
    }

    /**
     * Mirrors the consent checkbox onto the Enable button: checked gives the round background and
     * makes the button enabled and clickable; unchecked gives the grey background and makes it
     * neither.
     */
    fun updateButtonState(
        textView: TextView,
        context: Context,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val enabled: Boolean
        if (isChecked) {
            enabled = true
            textView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_round)
        } else {
            enabled = false
            textView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_round_grey)
        }
        textView.setEnabled(enabled)
        textView.setClickable(enabled)
    }

    /**
     * Closes the consent dialog and starts the system screen that asks the user to activate
     * DeviceAdminApex. The action and extra strings are the platform's ACTION_ADD_DEVICE_ADMIN,
     * EXTRA_DEVICE_ADMIN and EXTRA_ADD_EXPLANATION, and 120 is the request code the result comes
     * back with.
     */
    fun onEnableAdminClick(view: View?) {
        val dialog = consentDialog
        if (dialog != null && dialog.isShowing) {
            consentDialog!!.dismiss()
        }
        val intent = Intent("android.app.action.ADD_DEVICE_ADMIN")
        intent.putExtra("android.app.extra.DEVICE_ADMIN", adminComponent)
        intent.putExtra(
            "android.app.extra.ADD_EXPLANATION",
            getString(R.string.unins_dialog_text)
        )
        startActivityForResult(intent, 120)
    }

    /**
     * Handles the exit icon: it closes the dialog and unchecks the switch. The reset calls
     * onAdminToggle with false, which removes admin only if the store says it is on.
     */
    fun onDenyAdminClick(view: View?) {
        val dialog = consentDialog
        if (dialog != null && dialog.isShowing) {
            consentDialog!!.dismiss()
        }
        binding.switchAdminapp.isChecked = false
    }

    /**
     * Handles the Not now button with the same effect as onDenyAdminClick.
     */
    fun onNotNowClick(view: View?) {
        val dialog = consentDialog
        if (dialog != null && dialog.isShowing) {
            consentDialog!!.dismiss()
        }
        binding.switchAdminapp.isChecked = false
    }

    /**
     * Builds a new guide dialog from the shortcut or quick settings layout on every call, wires
     * its two buttons and shows it. Any exception in the outer block is swallowed, so a layout
     * without those button ids leaves no dialog and no message.
     */
    fun showGuideDialog(context: Context, isShortcut: Boolean) {
        try {
            val builder = AlertDialog.Builder(context)
            val inflate: View
            if (isShortcut) {
                inflate = LayoutInflater.from(context).inflate(R.layout.dialog_shortcut_guide, null)
            } else {
                inflate = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_quick_settings_guide, null)
            }
            builder.setView(inflate)
            val tutorialButton: TextView = inflate.findViewById(R.id.btnWatchTutorial)
            val dismissButton: TextView = inflate.findViewById(R.id.btnDismiss)
            // A failure while wiring the buttons is printed, and the dialog is still created and
            // shown below.
            try {
                dismissButton.setOnClickListener(View.OnClickListener { view ->
                    dismissGuideDialog(
                        view
                    )
                })
                tutorialButton.setOnClickListener(View.OnClickListener { view ->
                    onTutorialClick(
                        isShortcut,
                        view
                    )
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // guideDialog now points at the dialog just created, which is not showing yet, so
                // the check below reaches show(); any earlier guide is no longer held by this
                // field.
                guideDialog = builder.create()
                if (guideDialog!!.window != null) {
                    // The InsetDrawable keeps the dialog 20 px from each window edge.
                    val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    val inset = InsetDrawable(colorDrawable, 20)
                    guideDialog!!.window!!.setBackgroundDrawable(inset)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (guideDialog != null && guideDialog!!.isShowing) {
                guideDialog!!.dismiss()
            } else if (guideDialog != null) {
                guideDialog!!.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads the four lock flags and sets the status text from the first enabled method, in the
     * order PIN, pattern, fingerprint. The password settings row stays visible only when
     * passwordEnabled and a method are both on. For example, passwordEnabled true with no method
     * set skips every early return, shows the unprotected text and hides the row. The change
     * question button is only ever made visible here, never hidden.
     */
    fun refreshProtectionStatus() {
        passwordEnabled = prefBlockSite.getBoolean("passwordEnabled", false)
        pinEnabled = prefBlockSite.getBoolean("isPinEnabled", false)
        patternEnabled = prefBlockSite.getBoolean("isPatternEnabled", false)
        fingerprintEnabled = prefBlockSite.getBoolean("isFingerprintEnabled", false)
        val sb = StringBuilder()
        sb.append("isPassEnabled : ")
        sb.append(passwordEnabled)
        // Logs the loaded passwordEnabled value under the testingSettings tag.
        Log.d("testingSettings", sb.toString())
        if (passwordEnabled) {
            if (pinEnabled) {
                binding.txtStatus.text = getString(R.string.protectedbypin)
                binding.layoutPassSettings.visibility = View.VISIBLE
                binding.btnChangeQuestion.visibility = View.VISIBLE
                return
            } else if (patternEnabled) {
                binding.txtStatus.text = getString(R.string.protectedbypattern)
                binding.layoutPassSettings.visibility = View.VISIBLE
                binding.btnChangeQuestion.visibility = View.VISIBLE
                return
            } else if (fingerprintEnabled) {
                binding.txtStatus.text = getString(R.string.protectedbyfingerprint)
                binding.layoutPassSettings.visibility = View.VISIBLE
                binding.btnChangeQuestion.visibility = View.VISIBLE
                return
            } else {
                binding.txtStatus.text = getString(R.string.unprotected)
            }
        } else {
            binding.txtStatus.text = getString(R.string.unprotected)
        }
        binding.layoutPassSettings.visibility = View.GONE
    }

    /**
     * Builds a new dialog on each call and replaces redirectDialog. A redirectMode of 0 labels the
     * button Save, and any other value labels it Update. The full-width size, transparent
     * background, animation style and bottom gravity are applied to the window after show().
     */
    fun showRedirectDialog(redirectMode: Int) {
        redirectDialog = Dialog(this)
        redirectDialog?.requestWindowFeature(1)
        redirectDialog?.setContentView(R.layout.bottomsheetlayout_redirect_site)
        val editTextUrl: EditText? = redirectDialog?.findViewById(R.id.editTextURL)
        val buttonUpdate: Button? = redirectDialog?.findViewById(R.id.btnUpdate)
        val buttonCancel: Button? = redirectDialog?.findViewById(R.id.btnCancel)
        if (redirectMode == 0) {
            buttonUpdate?.setText(this.resources.getString(R.string.save))
        } else {
            buttonUpdate?.setText(this.resources.getString(R.string.update))
        }

        // Every way of closing the dialog goes through onRedirectDialogDismiss, which is where the
        // redirect is actually turned on or off.
        redirectDialog?.setOnDismissListener(DialogInterface.OnDismissListener { dialog ->
            onRedirectDialogDismiss(
                dialog
            )
        })
        buttonUpdate?.setOnClickListener { view -> saveRedirectUrl(editTextUrl, view) }
        buttonCancel?.setOnClickListener { view -> dismissRedirectDialog(view) }
        redirectDialog?.show()
        // Full screen width, and only as tall as the content.
        redirectDialog?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        redirectDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window: Window? = redirectDialog?.getWindow()
        if (window != null) {
            val attributes: WindowManager.LayoutParams? = window.attributes
            if (attributes != null) {
                attributes.windowAnimations = R.style.dialogStyleAnimation
            }
        }
        redirectDialog?.getWindow()?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Writes false under the isEnabled key and removes the admin receiver; called just before the
     * uninstall prompt opens.
     */
    fun disableDeviceAdmin() {
        prefBlockSite.edit().putBoolean("isEnabled", false)?.apply()
        devicePolicyManager?.removeActiveAdmin(
            ComponentName(
                this,
                DeviceAdminApex::class.java
            )
        )
    }

    /**
     * Sends an in-process broadcast with action settingsEvents and refreshLanguage set to true;
     * only receivers registered with LocalBroadcastManager in this process get it.
     */
    fun sendRefreshLanguageBroadcast() {
        val intent = Intent("settingsEvents")
        intent.putExtra("refreshLanguage", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Back ends the screen directly with finish().
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Releases the banner and closes the consent and guide dialogs before the window goes away, so
     * they are not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        val bannerAdManager = adManager
        if (bannerAdManager != null) {
            bannerAdManager.destroyBanner()
        }
        val dialog = consentDialog
        if (dialog != null && dialog.isShowing) {
            consentDialog!!.dismiss()
        }
        val alertDialog = guideDialog
        if (alertDialog != null && alertDialog.isShowing) {
            guideDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Syncs the app lock and admin switches with the store each time the screen returns, for
     * example after the lock setup or the system admin screen closes. The listeners are attached
     * by now, so a value that differs from the current switch state calls onPasswordToggle or
     * onAdminToggle.
     */
    override fun onResume() {
        super.onResume()
        passwordEnabled = prefBlockSite.getBoolean("passwordEnabled", false)
        binding.switchApplock.isChecked = passwordEnabled
        binding.switchAdminapp.isChecked =
            prefBlockSite.getBoolean("isAdminEnabled", false)
        // Runs after the switch update, so the cached method flags and the status text match the
        // store again.
        refreshProtectionStatus()
    }

    fun selectSavedLanguage() {
        val str = prefBlockSite.getString("selectedLang", "english")
        if (str != null) {
            when (str) {
                "spanish" -> binding.spinner.setSelection(1)
                "english" -> binding.spinner.setSelection(0)
                "arabic" -> binding.spinner.setSelection(3)
                "french" -> binding.spinner.setSelection(5)
                "german" -> binding.spinner.setSelection(7)
                "polish" -> binding.spinner.setSelection(8)
                "turkish" -> binding.spinner.setSelection(10)
                "japanese" -> binding.spinner.setSelection(12)
                "persian" -> binding.spinner.setSelection(9)
                "urdu" -> binding.spinner.setSelection(14)
                "hindi" -> binding.spinner.setSelection(13)
                "chinese" -> binding.spinner.setSelection(4)
                "indonesian" -> binding.spinner.setSelection(11)
                "portuguese" -> binding.spinner.setSelection(2)
                "russian" -> binding.spinner.setSelection(6)
                else -> {}
            }
        }
    }

    /**
     * Builds the consent dialog, links the checkbox to the Enable button through
     * updateButtonState, shows the dialog, and then attaches the click handlers for Enable, exit
     * and Not now.
     */
    fun showAdminConsentDialog(context: Context) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_admin_permission_consent, null)
        builder.setView(view)
        val acceptCheckBox = view.findViewById<CheckBox>(R.id.cb_accept)
        val enableButton = view.findViewById<TextView>(R.id.btnEnable)
        val notNowButton = view.findViewById<TextView>(R.id.btnNotNow)
        val exitButton = view.findViewById<ImageView>(R.id.exit)
        acceptCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateButtonState(
                enableButton,
                context,
                buttonView,
                isChecked
            )
        }
        try {
            // The window background is made transparent so that only the layout's own shape is
            // drawn.
            consentDialog = builder.create()
            consentDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a successful create, the new dialog is not showing yet, so show() is reached.
        if (consentDialog != null && consentDialog?.isShowing!!) {
            consentDialog!!.dismiss()
        } else {
            consentDialog!!.show()
        }
        enableButton.setOnClickListener(View.OnClickListener { view ->
            onEnableAdminClick(
                view
            )
        })
        exitButton.setOnClickListener(View.OnClickListener { this.onDenyAdminClick(it) })
        notNowButton.setOnClickListener(View.OnClickListener { this.onNotNowClick(it) })
    }

    /**
     * Turns a spinner selection into a stored language key. Each title branch either shows the
     * already-selected toast or stores its key, sends the refresh broadcast, marks the helper as
     * changed, and relaunches this activity without animation before finishing the old one.
     */
    class LanguageSelectionListener(
        private val list: ArrayList<QuestionItem>,
        private val apex: ActivitySettingsApex
    ) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
            // Guards against a negative position and an empty list; valid positions here run from
            // 0 to 14.
            if (position >= 0 && this.list.size > 0) {
                try {
                    // Reads the title from the same list the adapter shows, so position 3 gives
                    // the fourth title added in onCreate.
                    val selectedItem = this.list[position].title.toString()
                    // The first callback comes from the initial selection and only arms the listener.
                    if (apex.spinnerReady) {
                        // Branch strings must equal the QuestionItem titles exactly, escapes
                        // included; a title that matches no branch falls to else, which treats it
                        // as english.
                        when (selectedItem) {
                            "\u0939\u093f\u0902\u0926\u0940" -> if (apex.prefBlockSite.getString(
                                    "selectedLang",
                                    "english"
                                ) == "hindi"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores hindi, which selectSavedLanguage maps back to position
                                // 13, where this same title sits in the list.
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "hindi")
                                    .apply()
                                // The store, broadcast and flag happen before the restart, so the
                                // new instance sees the new key when its onCreate calls
                                // selectSavedLanguage.
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                // overridePendingTransition(0, 0) removes the open and close
                                // animations so the restart looks like an in-place refresh;
                                // finish() then removes the old instance so it does not stay under
                                // the new one.
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "Polski" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "polish"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores polish, which selectSavedLanguage maps back to position
                                // 8, where Polski sits in the list.
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "polish")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "fran\u00e7ais" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "french"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "french"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "Indonesian" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "indonesian"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores indonesian, which maps back to position 11 in
                                // selectSavedLanguage.
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "indonesian"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "\u0420\u0443\u0441\u0441\u043a\u0438\u0439" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "russian"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores russian, which maps back to position 6, where this same
                                // title was added.
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "russian"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "T\u00fcrk" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "turkish"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "turkish")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "\u65e5\u672c\u4eba" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "japanese"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores japanese, which maps back to position 12, where this same
                                // title was added.
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "japanese"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "\u4e2d\u56fd\u4eba" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "chinese"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores chinese, which maps back to position 4, where this same
                                // title was added.
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "chinese"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "\u0627\u0631\u062f\u0648" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "urdu"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores urdu, which maps back to position 14, the last entry in
                                // the list.
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "urdu")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "\u0639\u0631\u0628\u064a" -> if (apex.prefBlockSite.getString(
                                    "selectedLang",
                                    "english"
                                ) == "arabic"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores arabic, which maps back to position 3, where this same
                                // title was added.
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "arabic")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "English" -> if (apex.prefBlockSite.getString(
                                    "selectedLang",
                                    "english"
                                ) == "english"
                            ) {
                                // english is also the default that getString returns, so a store
                                // with no selectedLang key counts as English here and only gets
                                // the toast.
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "english")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "Espa\u00f1ol" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "spanish"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "spanish"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "portugu\u00eas" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "portuguese"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                apex.prefBlockSite.edit().putString(
                                    "selectedLang",
                                    "portuguese"
                                ).apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "\u0641\u0627\u0631\u0633\u06cc" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "persian"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores persian, which maps back to position 9, where this same
                                // title was added.
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "persian")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            "German" -> if (apex.prefBlockSite.getString(
                                    "selectedLang", "english"
                                ) == "german"
                            ) {
                                Toast.makeText(
                                    apex,
                                    apex.getString(R.string.txt_alreadyselected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Stores german, which maps back to position 7, where German was
                                // added.
                                apex.prefBlockSite.edit()
                                    .putString("selectedLang", "german")
                                    .apply()
                                apex.sendRefreshLanguageBroadcast()
                                BlockerState.helper.setLanguageChanged(true)
                                apex.startActivity(
                                    Intent(
                                        apex,
                                        ActivitySettingsApex::class.java
                                    )
                                )
                                apex.overridePendingTransition(0, 0)
                                apex.finish()
                            }
                            else -> {
                                // Reached only for a title that matches no branch; it falls back
                                // to english and restarts only when a different key is currently
                                // stored.
                                if (apex.prefBlockSite.getString(
                                        "selectedLang", "english"
                                    ) != "english"
                                ) {
                                    apex.prefBlockSite.edit().putString(
                                        "selectedLang", "english"
                                    ).apply()
                                    apex.sendRefreshLanguageBroadcast()
                                    BlockerState.helper.setLanguageChanged(true)
                                    apex.startActivity(
                                        Intent(
                                            apex,
                                            ActivitySettingsApex::class.java
                                        )
                                    )
                                    apex.overridePendingTransition(0, 0)
                                    apex.finish()
                                } else {
                                    Toast.makeText(
                                        apex,
                                        apex.getString(R.string.txt_alreadyselected),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    } else {
                        apex.spinnerReady = true
                    }
                } catch (e: Exception) {
                    // A failure while handling the selection is printed, and nothing is stored or
                    // restarted after the point where it happened.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Left empty: clearing the selection changes nothing in the store.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>?) {
        }
    }
}
