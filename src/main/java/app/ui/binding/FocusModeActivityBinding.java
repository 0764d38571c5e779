/*
 * Binds a screen rooted in a RelativeLayout with a bottom navigation bar, two toggle items, a back
 * image, a title area and a ViewPager. inflate creates the view tree and delegates to bind. bind
 * finds the six children by id in a fixed order and builds the object only if all are present. If
 * any is missing it throws a NullPointerException naming the first id it could not find.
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
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;

/** Binding for {@code activity_focus_mode_apex.xml}. */
public final class FocusModeActivityBinding implements RootProvider {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from id bottom_navigation_view_linear.
   */
  @NonNull
  public final BubbleNavigationLinearView bottomNavigationView;

  /**
   * Bound from id img_back.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Bound from id nav_keyword.
   */
  @NonNull
  public final BubbleToggleView keywordToggle;

  /**
   * Bound from id nav_link.
   */
  @NonNull
  public final BubbleToggleView linkToggle;

  /**
   * Bound from id vpPager.
   */
  @NonNull
  public final ViewPager pager;

  public FocusModeActivityBinding(
      @NonNull RelativeLayout rootView,
      @NonNull BubbleNavigationLinearView bottomNavigationView,
      @NonNull ImageView backImage,
      @NonNull RelativeLayout layoutTitle,
      @NonNull BubbleToggleView keywordToggle,
      @NonNull BubbleToggleView linkToggle,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.backImage = backImage;
    this.layoutTitle = layoutTitle;
    this.keywordToggle = keywordToggle;
    this.linkToggle = linkToggle;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the manual addView attaches the
    // view, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_focus_mode_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusModeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break leaves the id of
    // the first absent view; for example, with nav_link and vpPager both missing, nav_link is
    // reported.
    missingId: {
      id = R.id.bottom_navigation_view_linear;
      BubbleNavigationLinearView bottomNavigationView = ViewFinder.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImage = ViewFinder.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.nav_keyword;
      BubbleToggleView keywordToggle = ViewFinder.findChildViewById(rootView, id);
      if (keywordToggle == null) {
        break missingId;
      }

      id = R.id.nav_link;
      BubbleToggleView linkToggle = ViewFinder.findChildViewById(rootView, id);
      if (linkToggle == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager pager = ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since it is cast directly and any other type throws a
      // ClassCastException.
      return new FocusModeActivityBinding((RelativeLayout) rootView, bottomNavigationView, backImage,
          layoutTitle, keywordToggle, linkToggle, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
