/*
 * Binds a layout whose only exposed view is its root LinearLayout. inflate builds it and passes it
 * to bind. bind does no child lookup, so it fails only on a null or wrongly typed root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;

import com.evvirio.website.blocker.app.R;

/** Binding for {@code my_notification_layout.xml}. */
public final class NotificationLayoutBinding implements RootProvider {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout notificationLayout;

  public NotificationLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationLayout) {
    this.rootView = rootView;
    this.notificationLayout = notificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // The only missing-view check here; it names the parameter rather than a resource id, because
    // no child is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as this view, so a root that is not a LinearLayout throws a
    // ClassCastException.
    LinearLayout notificationLayout = (LinearLayout) rootView;

    return new NotificationLayoutBinding((LinearLayout) rootView, notificationLayout);
  }
}
