/*
 * Wraps the item_app_usage layout so callers get its image, three text views and inner
 * RelativeLayout as typed final fields instead of looking each one up. Either inflate overload
 * builds the view tree and hands it to bind. bind finds every required child, fails on the first
 * one that is absent, and only then constructs the holder. The constructor only stores the
 * references it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class AppUsageItemBinding implements RootProvider {

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final ImageView appImage;

  @androidx.annotation.NonNull public final TextView appName;

  @androidx.annotation.NonNull public final TextView appTime;

  @androidx.annotation.NonNull public final TextView appUsage;

  @androidx.annotation.NonNull public final TextView launchCount;

  @androidx.annotation.NonNull public final RelativeLayout parentLayout;

  public AppUsageItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView appImage,
      @androidx.annotation.NonNull TextView appName, @androidx.annotation.NonNull TextView appTime, @androidx.annotation.NonNull TextView appUsage,
      @androidx.annotation.NonNull TextView launchCount, @androidx.annotation.NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.appName = appName;
    this.appTime = appTime;
    this.appUsage = appUsage;
    this.launchCount = launchCount;
    this.parentLayout = parentLayout;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout so callers can use
   * layout-specific calls without a cast.
   */
  @androidx.annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AppUsageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AppUsageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while
    // addView below stays the single point of attachment; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AppUsageItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if app_image and app_name are found but app_time is absent, id still holds
      // R.id.app_time at the break, so the message names that view.
      id = R.id.app_image;
      ImageView appImage = ViewFinder.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewFinder.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_time;
      TextView appTime = ViewFinder.findChildViewById(rootView, id);
      if (appTime == null) {
        break missingId;
      }

      id = R.id.app_usage;
      TextView appUsage = ViewFinder.findChildViewById(rootView, id);
      if (appUsage == null) {
        break missingId;
      }

      id = R.id.launch_count;
      TextView launchCount = ViewFinder.findChildViewById(rootView, id);
      if (launchCount == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parentLayout = ViewFinder.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new AppUsageItemBinding((RelativeLayout) rootView, appImage, appName, appTime,
          appUsage, launchCount, parentLayout);
    }
    // Reached only through a break, so id is the first missing view in lookup order, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
