/*
 * Binds a bottom-sheet layout rooted in a RelativeLayout that has an install button and an exit
 * image. inflate builds the view and hands it to bind. bind looks up both children by id, in
 * order, and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/** Binding for {@code bottomsheetlayout_apex.xml}. */
public final class BottomSheetApexBinding implements RootProvider {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnInstall;

  /**
   * Bound from id permission_exit.
   */
  @NonNull
  public final ImageView permissionExit;

  public BottomSheetApexBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnInstall,
      @NonNull ImageView permissionExit) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.permissionExit = permissionExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetApexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetApexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; the explicit addView does that, so
    // attachToParent set to true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.bottomsheetlayout_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetApexBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnInstall;
      AppCompatButton btnInstall = ViewFinder.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      // Checked after btnInstall, so when both are missing only btnInstall is named in the error.
      id = R.id.permission_exit;
      ImageView permissionExit = ViewFinder.findChildViewById(rootView, id);
      if (permissionExit == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException instead of
      // the missing-view error.
      return new BottomSheetApexBinding((RelativeLayout) rootView, btnInstall, permissionExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
