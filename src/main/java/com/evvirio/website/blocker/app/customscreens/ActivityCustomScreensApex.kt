/*
 * Shows a tabbed screen in which a ViewPager, filled by PagerAdapterCustomScreensApex, and a
 * bottom navigation view follow each other. Orientation is locked to portrait. Both the back arrow
 * and the system Back simply finish the activity. On destroy, the adapter is asked to remove its
 * fragments, with any failure only printed.
 */
package com.evvirio.website.blocker.app.customscreens

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.blocker.screen.BlockerState
import com.evvirio.website.blocker.app.customscreens.adapter.PagerAdapterCustomScreensApex
import app.ui.binding.ActivityCustomScreensBinding

class ActivityCustomScreensApex : AppCompatActivity() {
    private lateinit var binding: ActivityCustomScreensBinding
    var pagerAdapter: FragmentPagerAdapter? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }

        BlockerState.helper.prepareActivity(this)


        binding = ActivityCustomScreensBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)


        binding.imgBack.setOnClickListener { view -> onCloseClick(view) }

        pagerAdapter = PagerAdapterCustomScreensApex(this, supportFragmentManager)

        // currentPage lives in the companion object, so it is shared across instances. It is reset
        // to 0 on each creation, and this activity's page listener does not update it.
        currentPage = 0
        binding.vpPager.adapter = pagerAdapter
        binding.vpPager.currentItem = 0
        // Up to three pages on each side of the current one stay alive while the user switches
        // tabs.
        binding.vpPager.offscreenPageLimit = 3

        // Bar taps move the pager with a smooth scroll. onPageSelected sends swipes back to the
        // bar.
        binding.bottomNavigationView.setNavigationChangeListener { view, position ->
            onNavigationChange(
                view, position
            )
        }
        binding.vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.bottomNavigationView.setCurrentActiveItem(position)
            }
        })
    }

    private fun onCloseClick(view: View?) {
        finish()
    }


    private fun onNavigationChange(view: View?, position: Int) {
        binding.vpPager.setCurrentItem(position, true)
    }

    public override fun onBackPressed() {
        finish()
    }

    public override fun onDestroy() {
        // A failed cast or an unset binding is printed rather than thrown, so super.onDestroy
        // always runs.
        try {
            (binding.vpPager.adapter as PagerAdapterCustomScreensApex).removeFragments()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Holds a single value for the whole process, not one per activity instance.
         */
        var currentPage = 0
    }
}
