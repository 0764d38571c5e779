/*
 * Gives typed access to the views of the activity_add_focus_list_apex layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves each of the nine required children by id and calls the constructor only
 * after all are found, so an instance made through bind holds no null view. A layout lacking any
 * of those ids makes bind throw a NullPointerException naming the first missing one, rather than
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.website.blocker.app.R;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

//noinspection ALL
public final class AddFocusListBinding implements RootProvider {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot and getRootLayout both return
   * it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BubbleNavigationConstraintView bottomNavigationView;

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
  public final BubbleToggleView navKeyword;

  @NonNull
  public final BubbleToggleView navLink;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order must match the call in bind: navApp, navKeyword and navLink share one type and
   * btnGuide and imgBack another, so swapping two of them still compiles but wires the wrong
   * views.
   */
  public AddFocusListBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleNavigationConstraintView bottomNavigationView,
      @NonNull ImageView btnGuide, @NonNull ImageView imgBack,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout layoutTop,
      @NonNull BubbleToggleView navApp, @NonNull BubbleToggleView navKeyword,
      @NonNull BubbleToggleView navLink, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnGuide = btnGuide;
    this.imgBack = imgBack;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.navApp = navApp;
    this.navKeyword = navKeyword;
    this.navLink = navLink;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Satisfies RootProvider with the plain View type, while getRootLayout returns the same object
   * typed as RelativeLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFocusListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params;
    // attaching is done separately below so that bind always gets the layout's own root. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_focus_list_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFocusListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below with id still
    // set to the lookup that failed. Example: if only btnGuide is absent, the first lookup
    // succeeds, id is then R.id.btnGuide, and the break sends that id to the error message.
    missingId: {
      id = R.id.bottom_navigation_view_linear;
      BubbleNavigationConstraintView bottomNavigationView = ViewFinder.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      ImageView btnGuide = ViewFinder.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.nav_app;
      BubbleToggleView navApp = ViewFinder.findChildViewById(rootView, id);
      if (navApp == null) {
        break missingId;
      }

      id = R.id.nav_keyword;
      BubbleToggleView navKeyword = ViewFinder.findChildViewById(rootView, id);
      if (navKeyword == null) {
        break missingId;
      }

      id = R.id.nav_link;
      BubbleToggleView navLink = ViewFinder.findChildViewById(rootView, id);
      if (navLink == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new AddFocusListBinding((RelativeLayout) rootView, bottomNavigationView, btnGuide,
          imgBack, layoutTitle, layoutTop, navApp, navKeyword, navLink, viewPager);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing pager yields a
    // message ending in id/vpPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
