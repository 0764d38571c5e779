/*
 * Gives typed access to the views of the activity_custom_screens_apex layout: a title bar with a
 * back image, a ViewPager, and a bubble navigation bar with three toggle items. Callers either use
 * an inflate overload, which inflates the layout and hands its root to bind, or call bind on a
 * root they already have. bind throws at the first missing child, so every instance it returns has
 * all eight fields set. getRoot and getRootLayout both return that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.website.blocker.app.R;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public final class ActivityCustomScreensBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Found under R.id.bottom_navigation_view_linear rather than an ID matching this field's name,
     * so renaming that ID in the layout makes bind throw.
     */
    @NonNull
    public final BubbleNavigationConstraintView bottomNavigationView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final BubbleToggleView navAnimation;
    @NonNull
    public final BubbleToggleView navCustom;
    @NonNull
    public final BubbleToggleView navImages;
    @NonNull
    public final ViewPager vpPager;

    /**
     * Stores the views without checking them; bind is the route that confirms each one is non-null
     * before calling this.
     */
    public ActivityCustomScreensBinding(@NonNull RelativeLayout rootLayout,
                                        @NonNull BubbleNavigationConstraintView bottomNavigationView,
                                        @NonNull ImageView imgBack, @NonNull RelativeLayout layoutTitle,
                                        @NonNull BubbleToggleView navAnimation, @NonNull BubbleToggleView navCustom,
                                        @NonNull BubbleToggleView navImages, @NonNull ViewPager vpPager) {
        this.rootLayout = rootLayout;
        this.bottomNavigationView = bottomNavigationView;
        this.imgBack = imgBack;
        this.layoutTitle = layoutTitle;
        this.navAnimation = navAnimation;
        this.navCustom = navCustom;
        this.navImages = navImages;
        this.vpPager = vpPager;
    }

    @NonNull
    public static ActivityCustomScreensBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its resource ID in id before the lookup, and the next step runs only if
        // that view was found. A null anywhere ends the nested ifs, and control drops out of the
        // block with id still naming the first missing view. For example, with nav_custom absent,
        // id stays R.id.nav_custom and the message names it even if vpPager is absent too.
        missingId: {
            id = R.id.bottom_navigation_view_linear;
            BubbleNavigationConstraintView bottomNavigationView = (BubbleNavigationConstraintView) ViewFinder.findChildViewById(rootView, id);
            if (bottomNavigationView != null) {
                id = R.id.img_back;
                ImageView imgBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (imgBack != null) {
                    id = R.id.layoutTitle;
                    RelativeLayout layoutTitle = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                    if (layoutTitle != null) {
                        id = R.id.nav_animation;
                        BubbleToggleView navAnimation = (BubbleToggleView) ViewFinder.findChildViewById(rootView, id);
                        if (navAnimation != null) {
                            id = R.id.nav_custom;
                            BubbleToggleView navCustom = (BubbleToggleView) ViewFinder.findChildViewById(rootView, id);
                            if (navCustom != null) {
                                id = R.id.nav_images;
                                BubbleToggleView navImages = (BubbleToggleView) ViewFinder.findChildViewById(rootView, id);
                                if (navImages != null) {
                                    id = R.id.vpPager;
                                    ViewPager vpPager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
                                    if (vpPager != null) {
                                        // rootView is cast to RelativeLayout, so a root of any
                                        // other type throws ClassCastException here.
                                        return new ActivityCustomScreensBinding((RelativeLayout) rootView, bottomNavigationView, imgBack,
                                            layoutTitle, navAnimation, navCustom, navImages, vpPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, since success returns inside the block;
        // getResourceName turns the int in id into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCustomScreensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomScreensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, not the parent. A
        // given parent only supplies layout parameters, and attaching, when asked for, happens
        // afterwards through addView.
        View inflate = inflater.inflate(R.layout.activity_custom_screens_apex, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Same object as getRootLayout, typed as View to satisfy RootProvider.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
