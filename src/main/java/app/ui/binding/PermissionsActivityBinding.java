/*
 * Binds the activity_permissions_apex layout, giving callers two buttons, a checkbox, two linear
 * layouts and a text view as final fields. Construction goes through inflate, which creates the
 * tree and passes it to bind. bind checks six ids in a fixed order, stops at the first absent one
 * and throws; otherwise it casts the root to RelativeLayout and builds the holder. No field
 * changes after construction.
 */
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

public final class PermissionsActivityBinding implements RootProvider {

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final AppCompatButton btnContinue;

  @androidx.annotation.NonNull public final AppCompatButton btnNotNow;

  @androidx.annotation.NonNull public final CheckBox cbAccept;

  @androidx.annotation.NonNull public final LinearLayout layoutBottom;

  @androidx.annotation.NonNull public final LinearLayout layoutImportant;

  @androidx.annotation.NonNull public final TextView txtBelow;

  /**
   * Only assigns the given references; bind is the path that ensures they all came from one
   * inflated root.
   */
  public PermissionsActivityBinding(
      @androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatButton btnContinue,
      @androidx.annotation.NonNull AppCompatButton btnNotNow, @androidx.annotation.NonNull CheckBox cbAccept,
      @androidx.annotation.NonNull LinearLayout layoutBottom, @androidx.annotation.NonNull LinearLayout layoutImportant,
      @androidx.annotation.NonNull TextView txtBelow) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNotNow = btnNotNow;
    this.cbAccept = cbAccept;
    this.layoutBottom = layoutBottom;
    this.layoutImportant = layoutImportant;
    this.txtBelow = txtBelow;
  }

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
  public static PermissionsActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PermissionsActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, addView does it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root is
    // already in parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PermissionsActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both btnContinue and txtBelow are absent, only
      // btnContinue is named.
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewFinder.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      AppCompatButton btnNotNow = ViewFinder.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.cb_accept;
      CheckBox cbAccept = ViewFinder.findChildViewById(rootView, id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutImportant;
      LinearLayout layoutImportant = ViewFinder.findChildViewById(rootView, id);
      if (layoutImportant == null) {
        break missingId;
      }

      id = R.id.txtBelow;
      TextView txtBelow = ViewFinder.findChildViewById(rootView, id);
      if (txtBelow == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new PermissionsActivityBinding((RelativeLayout) rootView, btnContinue, btnNotNow,
          cbAccept, layoutBottom, layoutImportant, txtBelow);
    }
    // getResourceName converts the numeric id into its package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
