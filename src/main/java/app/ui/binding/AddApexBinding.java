/*
 * Wraps the views of the activity_add_apex layout so callers reach them through typed final fields
 * instead of looking them up again each time. The inflate methods build the view tree with
 * LayoutInflater and pass its root to bind. bind looks up ten required children by id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. The layout root must be a RelativeLayout, and getRoot and getRootLayout both return that
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evvirio.website.blocker.app.R;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

/**
 * View binding for the {@code activity_add_apex} layout.
 */
public final class AddApexBinding implements RootProvider {
    /**
     * The view handed to bind itself, kept with its concrete RelativeLayout type; every child
     * field below was found beneath it.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Filled from R.id.bottom_navigation_view_linear, not from an id matching the field name, so
     * renaming either side means editing the lookup in bind as well.
     */
    @NonNull
    public final BubbleNavigationConstraintView bottomNavigation;
    @NonNull
    public final ImageView btnGuide;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final BubbleToggleView navApp;
    @NonNull
    public final BubbleToggleView navCategory;
    @NonNull
    public final BubbleToggleView navKeyword;
    @NonNull
    public final BubbleToggleView navLink;
    @NonNull
    public final ViewPager vpPager;

    /**
     * Only stores the references; the NonNull annotations are not checked at run time, so bind is
     * the path that guarantees each argument was actually found.
     */
    public AddApexBinding(@NonNull RelativeLayout root,
                          @NonNull BubbleNavigationConstraintView bottomNavigation,
                          @NonNull ImageView btnGuide,
                          @NonNull ImageView imgBack,
                          @NonNull RelativeLayout layoutTitle,
                          @NonNull LinearLayout layoutTop,
                          @NonNull BubbleToggleView navApp,
                          @NonNull BubbleToggleView navCategory,
                          @NonNull BubbleToggleView navKeyword,
                          @NonNull BubbleToggleView navLink,
                          @NonNull ViewPager vpPager) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.btnGuide = btnGuide;
        this.imgBack = imgBack;
        this.layoutTitle = layoutTitle;
        this.layoutTop = layoutTop;
        this.navApp = navApp;
        this.navCategory = navCategory;
        this.navKeyword = navKeyword;
        this.navLink = navLink;
        this.vpPager = vpPager;
    }

    /**
     * Satisfies RootProvider with the root typed as a plain View, so code holding only the
     * interface can attach or inspect the layout.
     */
    @Override
    @NonNull
    public View getRoot() { return root; }

    /**
     * Same object as getRoot, typed as RelativeLayout so callers can use RelativeLayout methods
     * without casting.
     */
    @NonNull
    public RelativeLayout getRootLayout() { return root; }

    @NonNull
    public static AddApexBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, and passing
        // false keeps the two-argument overload from calling addView on that null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddApexBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent; the parent still supplies layout params, and any attaching is done explicitly on
        // the next line.
        View root = inflater.inflate(R.layout.activity_add_apex, parent, false);
        // A true attachToParent needs a non-null parent; with parent null, addView throws
        // NullPointerException before bind runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up every required child view; the tracked id names the first one missing.
     */
    @NonNull
    public static AddApexBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a lookup fails it still holds the id that
        // failed: if bottomNavigation and btnGuide are found but img_back is missing, id was last
        // set to R.id.img_back and the message names it.
        int id = R.id.bottom_navigation_view_linear;
        BubbleNavigationConstraintView bottomNavigation = (BubbleNavigationConstraintView) ViewFinder.findChildViewById(view, R.id.bottom_navigation_view_linear);
        if (bottomNavigation != null) {
            id = R.id.btnGuide;
            ImageView btnGuide = (ImageView) ViewFinder.findChildViewById(view, R.id.btnGuide);
            if (btnGuide != null) {
                id = R.id.img_back;
                ImageView imgBack = (ImageView) ViewFinder.findChildViewById(view, R.id.img_back);
                if (imgBack != null) {
                    id = R.id.layoutTitle;
                    RelativeLayout layoutTitle = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutTitle);
                    if (layoutTitle != null) {
                        id = R.id.layoutTop;
                        LinearLayout layoutTop = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutTop);
                        if (layoutTop != null) {
                            id = R.id.nav_app;
                            BubbleToggleView navApp = (BubbleToggleView) ViewFinder.findChildViewById(view, R.id.nav_app);
                            if (navApp != null) {
                                id = R.id.nav_category;
                                BubbleToggleView navCategory = (BubbleToggleView) ViewFinder.findChildViewById(view, R.id.nav_category);
                                if (navCategory != null) {
                                    id = R.id.nav_keyword;
                                    BubbleToggleView navKeyword = (BubbleToggleView) ViewFinder.findChildViewById(view, R.id.nav_keyword);
                                    if (navKeyword != null) {
                                        id = R.id.nav_link;
                                        BubbleToggleView navLink = (BubbleToggleView) ViewFinder.findChildViewById(view, R.id.nav_link);
                                        if (navLink != null) {
                                            id = R.id.vpPager;
                                            ViewPager vpPager = (ViewPager) ViewFinder.findChildViewById(view, R.id.vpPager);
                                            if (vpPager != null) {
                                                // Casting the bound view to RelativeLayout throws
                                                // ClassCastException if the root is some other type,
                                                // which is a different error from the missing-view
                                                // case below.
                                                return new AddApexBinding((RelativeLayout) view,
                                                        bottomNavigation, btnGuide, imgBack,
                                                        layoutTitle, layoutTop,
                                                        navApp, navCategory, navKeyword, navLink,
                                                        vpPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form so the message is readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
