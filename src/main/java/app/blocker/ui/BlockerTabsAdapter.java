/*
 * Feeds a four-page tab pager of blocking screens: keyword, website, app and category. getCount,
 * getPageTitle and getItem share positions 0 to 3. The isControl flag given at construction is
 * passed on to the first three pages. removeFragments drops those page fragments from the fragment
 * manager and tells the pager its data changed.
 */
package app.blocker.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.evvirio.website.blocker.app.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.blocker.ui2.AppBlockingFragment;
import app.blocker.ui2.BlockSiteFragment;
import app.blocker.ui2.KeywordBlockingFragment;
import app.blocker.ui2.UrlBlockingFragment;

public class BlockerTabsAdapter extends FragmentPagerAdapter {

    /**
     * Handed to the keyword, website and app pages when they are created; the category page does
     * not receive it.
     */
    public boolean isControl;
    public FragmentManager fragmentManager;
    public final Context context;

    public BlockerTabsAdapter(Context context, FragmentManager fm, boolean b) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report page visibility through
        // setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.isControl = b;
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of positions handled in getPageTitle and getItem.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 leave the title null.
        String title = null;
        if (position == 0)
            title = context.getResources().getString(R.string.txt_keyword);
        if (position == 1)
            title = context.getResources().getString(R.string.txt_website);
        if (position == 2)
            title = context.getResources().getString(R.string.apps);
        if (position == 3)
            title = context.getResources().getString(R.string.txt_category);
        return title;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 to 3 produce a fragment; getCount keeps the pager within that range.
        switch (position) {
            case 0:
                fragment = new KeywordBlockingFragment(isControl);
                break;
            case 1:
                fragment = new UrlBlockingFragment(isControl);
                break;
            case 2:
                fragment = new AppBlockingFragment(isControl);
                break;
            case 3:
                fragment = new BlockSiteFragment();
                break;
        }
        return fragment;
    }

    public void removeFragments() {
        // Matching fragments are gathered first and removed afterwards, so the manager's fragment
        // list is not walked while transactions act on it.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof KeywordBlockingFragment || f instanceof UrlBlockingFragment
                    || f instanceof AppBlockingFragment || f instanceof BlockSiteFragment)
                fragmentList.add(f);
        }

        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                // Each removal gets its own transaction; commit schedules it rather than running
                // it at once.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        }
        fragmentList.clear();
        // Tells the pager its pages changed after the removals.
        notifyDataSetChanged();
    }
}
