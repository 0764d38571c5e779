package com.evvirio.website.blocker.app.customscreens.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.blocker.image.AnimationsFragment;
import app.blocker.image.ImageBlockFragment;
import app.blocker.image.ImagesFragment;

/**
 * Three fixed pages of the custom-screens pager, in the order of the bottom bar: preset images,
 * animations, own image.
 */
public class PagerAdapterCustomScreensApex extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public final Context context;

    public PagerAdapterCustomScreensApex(Context context, FragmentManager fm) {
        // AnimationsFragment reacts to setUserVisibleHint, so this mode keeps that signal.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new AnimationsFragment();
            case 2:
                return new ImageBlockFragment();
            default:
                return new ImagesFragment();
        }
    }

    /**
     * Removes the pages this adapter added to the fragment manager. State loss is allowed because
     * the host calls this from onDestroy.
     */
    public void removeFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ImagesFragment
                    || fragment instanceof AnimationsFragment
                    || fragment instanceof ImageBlockFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        notifyDataSetChanged();
    }
}
