/*
 * Hosts a tabbed screen whose ViewPager is filled by a blocker tabs adapter and kept in step with
 * a bottom navigation bar in both directions. The boolean "isSetup" extra from the launching
 * intent is passed to the adapter and splits the flow. In setup mode a long toast hint is shown,
 * and Back opens ActivityTryOutApex before finishing. Otherwise a keyword guide bottom dialog
 * opens automatically the first time, tracked by a flag in the "prefBlockSite" preferences, and
 * can be reopened from the guide button. onDestroy dismisses open dialogs and asks the adapter to
 * remove its fragments.
 */
package com.evvirio.website.blocker.app.blocksite

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryOutApex
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.ui.BlockerTabsAdapter as PagerAdapterSiteBlockerApex
import app.ui.binding.AddApexBinding

class ActivityAddApex : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached; onDestroy reads it again through the
     * pager's adapter.
     */
    lateinit var binding: AddApexBinding

    private var appDialog: AlertDialog? = null
    private var ratingPrefs: SharedPreferences? = null
    var helper: AccessChecker? = null
    var pagerAdapter: FragmentPagerAdapter? = null
    var keywordGuideDialog: android.app.Dialog? = null
    private var blockSitePrefs: SharedPreferences? = null

    /**
     * False when the extra is absent. It decides the adapter mode, whether the guide or the toast
     * appears, and where Back leads.
     */
    var isSetup = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from locking portrait is only printed, so creation continues in whatever
        // orientation the system gives.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }




        BlockerState.helper.prepareActivity(this)

        binding = AddApexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isSetup = intent.getBooleanExtra("isSetup", false)

        blockSitePrefs = getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
        ratingPrefs = getSharedPreferences("rating", Context.MODE_PRIVATE)


        helper = AccessChecker(this)



        binding.imgBack.setOnClickListener { view -> onBackClick(view) }
        binding.btnGuide.setOnClickListener { view -> onGuideClick(view) }

        pagerAdapter = PagerAdapterSiteBlockerApex(this, supportFragmentManager, isSetup)
        binding.vpPager.adapter = pagerAdapter
        binding.vpPager.currentItem = 0
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        binding.vpPager.offscreenPageLimit = 4
        // Taps on the bar scroll the pager, and the page listener below moves the bar's highlight
        // on swipes, so the two stay in sync.
        binding.bottomNavigation.setNavigationChangeListener { view, position ->
            onNavigationChange(
                view,
                position
            )
        }
        binding.vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                binding.bottomNavigation.setCurrentActiveItem(position)
            }
        })


        if (!isSetup) {

            // The !! holds because the preferences were opened just above. The flag is written
            // before the dialog is shown, so the guide will not open automatically again even if
            // the user leaves without closing it.
            if (!blockSitePrefs!!.getBoolean("isKeywordGuideShown", false)) {
                blockSitePrefs?.edit()?.putBoolean("isKeywordGuideShown", true)?.apply()
                showKeywordGuide()
            }
        } else {
            Toast.makeText(this, getString(R.string.txt_guide_setup_tap), Toast.LENGTH_LONG).show()
        }


    }


    private fun logDismiss(di: DialogInterface) {
        Log.d("dismissListener", "dismiss")
    }

    /**
     * The null and isShowing check makes a tap on a guide that is already gone do nothing.
     */
    private fun dismissKeywordGuide(view: View){
        if (keywordGuideDialog!=null && keywordGuideDialog!!.isShowing){
            keywordGuideDialog?.dismiss()
        }
    }
    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onGuideClick(view: View?) {
        showKeywordGuide()
    }


    private fun onNavigationChange(view: View?, position: Int) {
        binding.vpPager.setCurrentItem(position, true)
    }

    fun showKeywordGuide() {
        // Builds a fresh dialog on every call and stores it in the field that onDestroy checks.
        keywordGuideDialog = Dialog(this)
        keywordGuideDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        keywordGuideDialog?.setContentView(R.layout.bottomsheetlayout_keyword_guide)
        val btnCancel : Button? = keywordGuideDialog?.findViewById(R.id.btnCancel)

        keywordGuideDialog?.setOnDismissListener { dialog -> logDismiss(dialog) }
        btnCancel?.setOnClickListener { view -> dismissKeywordGuide(view) }

        // Size, transparent background, animation style and bottom gravity are set on the window
        // after show(), producing a full-width sheet that wraps its content and sits at the
        // bottom.
        keywordGuideDialog?.show()
        keywordGuideDialog?.window
            ?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        keywordGuideDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = keywordGuideDialog?.window?.attributes

        window?.windowAnimations = R.style.dialogStyleAnimation
        keywordGuideDialog?.window?.setGravity(Gravity.BOTTOM)
    }

    public override fun onBackPressed() {
        // In the setup flow, Back continues to the try-out screen. Either way, this activity then
        // finishes.
        if (isSetup) {
            startActivity(Intent(this, ActivityTryOutApex::class.java))
        }
        finish()
    }

    public override fun onDestroy() {
        if (appDialog != null && appDialog!!.isShowing) {
            appDialog?.dismiss()
        }
        if (keywordGuideDialog != null && keywordGuideDialog!!.isShowing) {
            keywordGuideDialog?.dismiss()
        }

        // If the cast fails, or binding was never set, the exception is printed so super.onDestroy
        // still runs.
        try {
            (binding.vpPager.adapter as PagerAdapterSiteBlockerApex).removeFragments()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }
}
