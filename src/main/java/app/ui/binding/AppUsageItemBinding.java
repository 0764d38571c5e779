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

/**
 * Binding for the item_app_usage row. Every listed view must exist, or bind throws.
 */
public final class AppUsageItemBinding implements RootProvider {

  @annotation.NonNull public final RelativeLayout rootView;

  @annotation.NonNull public final ImageView appImage;

  @annotation.NonNull public final TextView appName;

  @annotation.NonNull public final TextView appTime;

  @annotation.NonNull public final TextView appUsage;

  @annotation.NonNull public final TextView launchCount;

  @annotation.NonNull public final RelativeLayout parentLayout;

  public AppUsageItemBinding(@annotation.NonNull RelativeLayout rootView, @annotation.NonNull ImageView appImage,
      @annotation.NonNull TextView appName, @annotation.NonNull TextView appTime, @annotation.NonNull TextView appUsage,
      @annotation.NonNull TextView launchCount, @annotation.NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.appName = appName;
    this.appTime = appTime;
    this.appUsage = appUsage;
    this.launchCount = launchCount;
    this.parentLayout = parentLayout;
  }

  @annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @annotation.NonNull
  public static AppUsageItemBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static AppUsageItemBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the row take layout params from the
    // container and attach only when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static AppUsageItemBinding bind(@annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewId.app_image;
      ImageView appImage = ViewFinder.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.ViewId.app_name;
      TextView appName = ViewFinder.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.ViewId.app_time;
      TextView appTime = ViewFinder.findChildViewById(rootView, id);
      if (appTime == null) {
        break missingId;
      }

      id = R.ViewId.app_usage;
      TextView appUsage = ViewFinder.findChildViewById(rootView, id);
      if (appUsage == null) {
        break missingId;
      }

      id = R.ViewId.launch_count;
      TextView launchCount = ViewFinder.findChildViewById(rootView, id);
      if (launchCount == null) {
        break missingId;
      }

      // parent is resolved through the dev.doubledot.doki R class, not the app's. It is looked up
      // like the other children rather than taken from the root.
      id = dev.doubledot.doki.R.id.parent;
      RelativeLayout parentLayout = ViewFinder.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast comes after all six lookups. A root of another type throws ClassCastException
      // here.
      return new AppUsageItemBinding((RelativeLayout) rootView, appImage, appName, appTime,
          appUsage, launchCount, parentLayout);
    }
    // Only the first missing id, in the order above, is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
