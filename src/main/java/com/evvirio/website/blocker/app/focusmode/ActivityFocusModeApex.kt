/*
 * Shows a two-page pager, a focus list and a timer setup, kept in step with a bottom navigation
 * bar in both directions. Titles and fragments are built as two parallel lists and handed to
 * setupViewPager, which creates the inner FocusPagerAdapter, gives each fragment a "title"
 * argument and attaches the adapter. The adapter keeps the same two parallel lists for its pages.
 * On destroy, the adapter removes its fragments from the fragment manager before the activity
 * finishes tearing down.
 */
package com.evvirio.website.blocker.app.focusmode

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evvirio.website.blocker.app.R
import app.ui.binding.FocusModeActivityBinding
import app.focus.list.FocusListFragment
import app.focus.list.FocusTimerFragment

class ActivityFocusModeApex : AppCompatActivity() {

    private lateinit var binding: FocusModeActivityBinding
    var pagerAdapter: FocusPagerAdapter? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = FocusModeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImage.setOnClickListener { view -> onCloseClick(view) }

        // Parallel lists: index 0 of each is the list page and index 1 the timer page, so both
        // lists must have the same length and order.
        val arrayList = ArrayList<String>(0)
        val arrayList2 = ArrayList<Fragment>(0)
        arrayList.add(getString(R.string.focus_list))
        arrayList.add(getString(R.string.timer_setup))
        arrayList2.add(FocusListFragment())
        arrayList2.add(FocusTimerFragment())
        // setupViewPager already sets the adapter, offscreen limit and start page; the next three
        // lines set the same values again.
        setupViewPager(binding.pager, arrayList, arrayList2)
        binding.pager.currentItem = 0
        binding.pager.setOffscreenPageLimit(2)
        binding.pager.adapter = pagerAdapter
        // Nav taps move the pager and page changes move the nav highlight, keeping both on one
        // index.
        binding.bottomNavigationView.setNavigationChangeListener { view, i ->
            onNavigationTabSelected(
                view,
                i
            )
        }

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}

            override fun onPageSelected(i: Int) {
                this@ActivityFocusModeApex.binding.bottomNavigationView.setCurrentActiveItem(i)
            }
        })


    }


    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onNavigationTabSelected(view: View, i: Int) {
        binding.pager.setCurrentItem(i, true)
    }


    /**
     * Declared inner, so clearFragments can use the activity's supportFragmentManager; with this
     * behavior flag, fragments learn about visibility through setUserVisibleHint.
     */
    inner class FocusPagerAdapter(supportFragmentManager: FragmentManager) :
        FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * fragments and titles share indices; page count comes from fragments alone.
         */
        var fragments: ArrayList<Fragment> = ArrayList<Fragment>()
        var titles: ArrayList<String> = ArrayList<String>()

        /**
         * Each removal is its own transaction committed with state loss allowed, so it does not
         * throw if the activity's state was already saved.
         */
        fun clearFragments() {
            if (!fragments.isEmpty()) {
                for (next in fragments) {
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.remove(next)
                    beginTransaction.commitAllowingStateLoss()
                }
            }
        }


        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(i: Int): Fragment {
            return fragments.get(i)
        }

        override fun getPageTitle(i: Int): CharSequence {
            // Concatenating with an empty string turns the title into a plain String before
            // wrapping it.
            return SpannableString("" + titles.get(i))
        }

        /**
         * Appending to both lists together keeps a page's title at the same index as its fragment.
         */
        fun addFragment(fragment: Fragment, str: String) {
            fragments.add(fragment)
            titles.add(str)
        }
    }

    fun setupViewPager(
        viewPager: ViewPager,
        list: ArrayList<String>,
        list2: ArrayList<Fragment>,
    ) {
        pagerAdapter = FocusPagerAdapter(this.supportFragmentManager)
        // The loop is bounded by the title count; a fragment list shorter than that would throw an
        // IndexOutOfBoundsException at list2[i].
        val size = list.size
        for (i in 0 until size) {
            val bundle = Bundle()
            bundle.putString("title", list[i])
            // Arguments are set while the fragments are still fresh, before the adapter hands them
            // to the fragment manager.
            list2[i].arguments = bundle
            pagerAdapter?.addFragment(list2[i], list[i])
        }
        viewPager.setOffscreenPageLimit(2)
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = 0
    }

    public override fun onBackPressed() {
        finish()
    }

    public override fun onDestroy() {
        if (pagerAdapter != null) {
            // Fragments are removed before super.onDestroy so the manager still exists for the
            // transactions.
            pagerAdapter!!.clearFragments()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }


}
