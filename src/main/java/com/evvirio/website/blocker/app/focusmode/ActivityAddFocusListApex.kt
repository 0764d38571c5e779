/*
 * Hosts a swipeable set of block-list tabs whose pages come from a pager adapter and stay in step
 * with a bottom navigation bar in both directions. A bottom-sheet style keyword guide dialog opens
 * from the guide button, and also once on its own at the first visit, tracked by a flag in private
 * shared preferences. On destroy, any open dialog is dismissed and the adapter is asked to drop
 * its fragments before the activity is torn down.
 */
package com.evvirio.website.blocker.app.focusmode

import app.blocked.ui.BlockTabsAdapter as PagerAdapterFocusBlockerApex
import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evvirio.website.blocker.app.R
import app.ui.binding.AddFocusListBinding
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState

class ActivityAddFocusListApex : AppCompatActivity() {

    lateinit var binding: AddFocusListBinding
    private var prefs: SharedPreferences? = null
    var pagerAdapter: FragmentPagerAdapter? = null
    var blockerHelper: AccessChecker? = null
    /**
     * Holds the most recently built guide dialog; the cancel button and onDestroy act on whatever
     * this refers to at that moment.
     */
    var keywordGuideDialog: Dialog? = null
    private var keywordGuideDialogHolder: AlertDialog? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            // Any exception from the orientation request is only logged, so the rest of setup
            // still runs.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BlockerState.helper.prepare(this)
        binding = AddFocusListBinding.inflate(layoutInflater)
        setContentView((binding.rootLayout))
        // Private preferences file that stores the isKeywordGuideShown1 flag read below.
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        blockerHelper = AccessChecker(this)
        binding.imgBack.setOnClickListener { view -> onCloseClick(view) }
        binding.btnGuide.setOnClickListener { showKeywordGuide() }
        // Built with this activity and its support fragment manager; onDestroy casts the pager's
        // adapter back to this type to call clearFragments.
        pagerAdapter = PagerAdapterFocusBlockerApex(this, this.supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.currentItem = 0
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild those fragments.
        binding.viewPager.setOffscreenPageLimit(3)
        // Tapping a nav item moves the pager with animation; the page listener below does the
        // reverse, so both always show the same index.
        binding.bottomNavigationView.setNavigationChangeListener { view, i ->
            onNavigationTabSelected(
                view,
                i
            )
        }
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
            // Swipes update the highlighted nav item to the new page index.
            override fun onPageSelected(i: Int) {
                binding.bottomNavigationView.setCurrentActiveItem(i)
            }
        })
        // The keyword guide is shown automatically only on the first visit
        if (!prefs!!.getBoolean("isKeywordGuideShown1", false)) {
            // The flag is saved before the dialog opens, so closing the activity early still stops
            // the automatic display next time; the guide button keeps working either way.
            prefs?.edit()?.putBoolean("isKeywordGuideShown1", true)?.apply()
            showKeywordGuide()
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onGuideDismiss(dialogInterface: DialogInterface) {
        Log.d("dismissListener", "dismiss")
    }

    private fun onGuideCancelClick(view: View) {
        // Guarded so a tap after the dialog is gone or never built does nothing.
        if (keywordGuideDialog != null && keywordGuideDialog!!.isShowing) {
            keywordGuideDialog!!.dismiss()
        }
    }

    private fun onNavigationTabSelected(view: View, i: Int) {
        binding.viewPager.setCurrentItem(i, true)
    }

    /**
     * Builds a new Dialog on every call instead of reusing the previous one.
     */
    fun showKeywordGuide() {
        keywordGuideDialog = Dialog(this)
        keywordGuideDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        keywordGuideDialog?.setContentView(R.layout.bottomsheetlayout_keyword_guide)
        val button = keywordGuideDialog?.findViewById<Button>(R.id.btnCancel)
        keywordGuideDialog?.setOnDismissListener { dialogInterface ->
            onGuideDismiss(
                dialogInterface
            )
        }
        // findViewById gives null when the layout has no btnCancel, and then no cancel handler is
        // attached.
        if (button != null) {
            button.setOnClickListener { view ->
                onGuideCancelClick(
                    view
                )
            }
        }
        // Window size, background, animation and gravity are set after show(), on the window the
        // shown dialog uses.
        keywordGuideDialog?.show()
        // Full width and content height; combined with bottom gravity below, the dialog sits along
        // the bottom edge.
        keywordGuideDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background, so only the layout's own background shows.
        keywordGuideDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = keywordGuideDialog?.window?.attributes
        // The animation style is written straight into the window's attribute object.
        attributes?.windowAnimations = R.style.dialogStyleAnimation
        keywordGuideDialog?.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Back always closes the activity directly.
     */
    public override fun onBackPressed() {
        finish()
    }

    public override fun onDestroy() {
        if (keywordGuideDialogHolder != null && keywordGuideDialogHolder!!.isShowing) {
            keywordGuideDialogHolder!!.dismiss()
        }
        if (keywordGuideDialog != null && keywordGuideDialog!!.isShowing) {
            keywordGuideDialog!!.dismiss()
        }
        // A null or differently typed adapter, or a failure while clearing, is only logged, so
        // super.onDestroy still runs.
        try {
            (binding.viewPager.adapter as PagerAdapterFocusBlockerApex).clearFragments()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
