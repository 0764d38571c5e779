/*
 * Pager adapter for three fixed tabs, in the order keyword, website and apps. Each position maps
 * to a title string and to a new fragment instance. clearFragments removes whichever of these tab
 * fragments the fragment manager holds, then asks the pager to refresh.
 */
package app.blocked.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import app.focus.list.AddAppFocusListFragment;
import app.focus.list.KeywordFocusFragment;
import app.focus.list.AddUrlFocusListFragment;

import com.evvirio.website.blocker.app.R;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class BlockTabsAdapter extends FragmentPagerAdapter {

    public final Context context;
    public FragmentManager fragmentManager;

    public BlockTabsAdapter(Context context, FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the legacy mode, in which the pager reports the
        // current page through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
        fragmentManager = fm;
    }

    @Override
    public int getCount() {
        // This count must match the positions handled in getPageTitle and getItem.
        return 3; // Number of tabs
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 leave the title null.
        String title = null;
        if (position == 0) {
            title = context.getResources().getString(R.string.txt_keyword);
        }
        if (position == 1) {
            title = context.getResources().getString(R.string.txt_website);
        }
        if (position == 2) {
            title = context.getResources().getString(R.string.apps);
        }
        return title;
    }

     @NonNull
     @Override
     public Fragment getItem(int position) {

        // Each call builds a new fragment. The pager asks for one only when it has none stored for
        // that position.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new KeywordFocusFragment();
                break;
            case 1:
                fragment = new AddUrlFocusListFragment();
                break;
            case 2:
                fragment = new AddAppFocusListFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

 /**
  * These are the tab fragment instances currently held by the fragment manager; each one gets its
  * own transaction.
  */
 public void clearFragments() {

        // Matches are copied into a separate list first, so the removal loop never iterates the
        // manager's own fragment list.
        List<Fragment> fragmentList = new ArrayList<>();
        for (Fragment held : fragmentManager.getFragments()) {
            if (held instanceof KeywordFocusFragment || held instanceof AddUrlFocusListFragment
                    || held instanceof AddAppFocusListFragment) {
                fragmentList.add(held);
            }
        }

     for (Fragment fragment : fragmentList) {
         if (fragment != null) {
             // Each fragment is removed in its own transaction, and commit schedules the removal
             // rather than running it at once.
             FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
             fragmentTransaction.remove(fragment);
             fragmentTransaction.commit();
         }
     }

        fragmentList.clear();
        // Asks the pager to refresh once the removals are scheduled.
        notifyDataSetChanged();
    }
}
