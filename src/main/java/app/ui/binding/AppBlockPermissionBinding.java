/*
 * Wraps the dialog_app_block_permission layout, whose LinearLayout root holds two required
 * children found by ID. inflate creates the tree and passes its root to bind, which resolves both
 * views or throws a NullPointerException naming the first one absent, so any instance returned has
 * non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class AppBlockPermissionBinding implements RootProvider {

  @NonNull
  public final AppCompatButton enableButton;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the references as given; bind is the path that checks they exist.
   */
  public AppBlockPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton enableButton, @NonNull ImageView exitImage) {
    this.rootView = rootView;
    this.enableButton = enableButton;
    this.exitImage = exitImage;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBlockPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBlockPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation; actual attachment is left to the
    // attachToParent check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_app_block_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBlockPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Lookups run in order, btnEnable then dialog_exit; id holds whichever failed, so if btnEnable
    // exists but dialog_exit does not, the error names dialog_exit.
    missingId: {
      id = R.id.btnEnable;
      AppCompatButton enableButton = ViewFinder.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      ImageView exitImage = ViewFinder.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout throws ClassCastException here.
      return new AppBlockPermissionBinding((LinearLayout) rootView, enableButton, exitImage);
    }
    // Converts the failing numeric ID into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
