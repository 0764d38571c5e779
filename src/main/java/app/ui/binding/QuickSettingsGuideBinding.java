/*
 * Wraps the views of the quick-settings guide dialog layout in typed final fields. inflate builds
 * dialog_quick_settings_guide and hands its root to bind. bind looks up six required children in a
 * fixed order and throws a NullPointerException naming the first that is null. The root must be a
 * RelativeLayout, which is cast and kept as rootLayout for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class QuickSettingsGuideBinding implements RootProvider {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView btnWatchTutorial;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final RelativeLayout relPrivacy;

  @NonNull
  public final TextView txtStep2;

  public QuickSettingsGuideBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView btnDismiss, @NonNull TextView btnWatchTutorial, @NonNull TextView header,
      @NonNull LinearLayout layoutSteps, @NonNull RelativeLayout relPrivacy,
      @NonNull TextView txtStep2) {
    this.rootLayout = rootLayout;
    this.btnDismiss = btnDismiss;
    this.btnWatchTutorial = btnWatchTutorial;
    this.header = header;
    this.layoutSteps = layoutSteps;
    this.relPrivacy = relPrivacy;
    this.txtStep2 = txtStep2;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static QuickSettingsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false in every case, since true would make the inflater return parent
    // rather than this layout's root. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_quick_settings_guide, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsGuideBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    // Lookups run in field order, and the first null result breaks out here. Later views are then
    // not searched, and id names the one that failed.
    missingId: {
      id = R.id.btnDismiss;
      TextView btnDismiss = ViewFinder.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnWatchTutorial;
      TextView btnWatchTutorial = ViewFinder.findChildViewById(rootView, id);
      if (btnWatchTutorial == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutSteps;
      LinearLayout layoutSteps = ViewFinder.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      // The resource id rel_privacy fills the relPrivacy field, so the field name differs from the
      // id.
      id = R.id.rel_privacy;
      RelativeLayout relPrivacy = ViewFinder.findChildViewById(rootView, id);
      if (relPrivacy == null) {
        break missingId;
      }

      id = R.id.txtStep2;
      TextView txtStep2 = ViewFinder.findChildViewById(rootView, id);
      if (txtStep2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new QuickSettingsGuideBinding((RelativeLayout) rootView, btnDismiss, btnWatchTutorial,
          header, layoutSteps, relPrivacy, txtStep2);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
