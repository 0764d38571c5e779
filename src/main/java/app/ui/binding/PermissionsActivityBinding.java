package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * Holds the views of activity_permissions_apex. All are looked up once in bind, so a constructed
 * binding never has a null field.
 */
public final class PermissionsActivityBinding implements RootProvider {

  @annotation.NonNull public final RelativeLayout rootView;

  @annotation.NonNull public final AppCompatButton btnContinue;

  @annotation.NonNull public final AppCompatButton btnNotNow;

  @annotation.NonNull public final CheckBox cbAccept;

  @annotation.NonNull public final LinearLayout layoutBottom;

  @annotation.NonNull public final LinearLayout layoutImportant;

  @annotation.NonNull public final TextView txtBelow;

  public PermissionsActivityBinding(
      @annotation.NonNull RelativeLayout rootView, @annotation.NonNull AppCompatButton btnContinue,
      @annotation.NonNull AppCompatButton btnNotNow, @annotation.NonNull CheckBox cbAccept,
      @annotation.NonNull LinearLayout layoutBottom, @annotation.NonNull LinearLayout layoutImportant,
      @annotation.NonNull TextView txtBelow) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNotNow = btnNotNow;
    this.cbAccept = cbAccept;
    this.layoutBottom = layoutBottom;
    this.layoutImportant = layoutImportant;
    this.txtBelow = txtBelow;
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
  public static PermissionsActivityBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static PermissionsActivityBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_permissions_apex, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static PermissionsActivityBinding bind(@annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first absent view, so only that one is reported
    // even if several are missing.
    missingId: {
      id = R.ViewId.btnContinue;
      AppCompatButton btnContinue = ViewFinder.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.ViewId.btnNotNow;
      AppCompatButton btnNotNow = ViewFinder.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.ViewId.cb_accept;
      CheckBox cbAccept = ViewFinder.findChildViewById(rootView, id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.ViewId.layoutBottom;
      LinearLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.ViewId.layoutImportant;
      LinearLayout layoutImportant = ViewFinder.findChildViewById(rootView, id);
      if (layoutImportant == null) {
        break missingId;
      }

      id = R.ViewId.txtBelow;
      TextView txtBelow = ViewFinder.findChildViewById(rootView, id);
      if (txtBelow == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new PermissionsActivityBinding((RelativeLayout) rootView, btnContinue, btnNotNow,
          cbAccept, layoutBottom, layoutImportant, txtBelow);
    }
    // id still holds the value of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
