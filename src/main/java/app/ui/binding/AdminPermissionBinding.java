/*
 * Wraps the dialog_admin_permission_consent layout: inflate builds the view tree and hands its
 * root to bind, which looks up eight required child views by ID and keeps them, with the
 * RelativeLayout root, in final fields. Callers either inflate a new tree or call bind on a root
 * that is already inflated. On both paths a missing child stops construction with a
 * NullPointerException naming that resource, so a binding that is returned holds all of its views.
 * getRoot and getRootView return the same root object, typed as View for RootProvider and as
 * RelativeLayout respectively.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class AdminPermissionBinding implements RootProvider {

  @NonNull
  public final TextView btnEnable;

  @NonNull
  public final TextView btnNotNow;

  @NonNull
  public final CheckBox acceptCheckBox;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout scrollEndLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only stores the references and does no lookups of its own, so a caller that skips bind must
   * itself pass views taken from the same tree.
   */
  public AdminPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnEnable,
      @NonNull TextView btnNotNow, @NonNull CheckBox acceptCheckBox,
      @NonNull ImageView exitButton, @NonNull TextView headerText,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout scrollEndLayout,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnNotNow = btnNotNow;
    this.acceptCheckBox = acceptCheckBox;
    this.exitButton = exitButton;
    this.headerText = headerText;
    this.layoutBottom = layoutBottom;
    this.scrollEndLayout = scrollEndLayout;
    this.topImage = topImage;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asks to attach; the parent still lets the
    // inflater build matching layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_admin_permission_consent, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is rewritten before each lookup, so after a break it holds the ID that failed; e.g. if
    // btnEnable and btnNotNow are found but cb_accept is not, the message names cb_accept and the
    // later lookups never run.
    missingId: {
      id = R.id.btnEnable;
      TextView btnEnable = ViewFinder.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      TextView btnNotNow = ViewFinder.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.cb_accept;
      CheckBox acceptCheckBox = ViewFinder.findChildViewById(rootView, id);
      if (acceptCheckBox == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exitButton = ViewFinder.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView headerText = ViewFinder.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.scrollEnd;
      LinearLayout scrollEndLayout = ViewFinder.findChildViewById(rootView, id);
      if (scrollEndLayout == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewFinder.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new AdminPermissionBinding((RelativeLayout) rootView, btnEnable, btnNotNow,
          acceptCheckBox, exitButton, headerText, layoutBottom, scrollEndLayout, topImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
