/*
 * Binds the bottomsheetlayout_redirect_site layout, a LinearLayout root with cancel and update
 * buttons and a URL EditText, to typed fields. inflate passes the new tree to bind. bind requires
 * all three children and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class RedirectSiteBinding implements RootProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * Bound from the view with id editTextURL; the field name differs from that id only in case.
   */
  @NonNull
  public final EditText editTextUrl;

  public RedirectSiteBinding(@NonNull LinearLayout root, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText editTextUrl) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.editTextUrl = editTextUrl;
  }

  @NonNull
  public LinearLayout getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RedirectSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind sees the layout's own root. A true
    // attachToParent then needs parent non-null.
    View root = inflater.inflate(R.layout.bottomsheetlayout_redirect_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedirectSiteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnCancel, btnUpdate, editTextURL. If btnUpdate is absent, id is left at
    // R.id.btnUpdate and editTextURL is never searched.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewFinder.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.editTextURL;
      EditText editTextUrl = ViewFinder.findChildViewById(rootView, id);
      if (editTextUrl == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayout fails with a
      // ClassCastException.
      return new RedirectSiteBinding((LinearLayout) rootView, btnCancel, btnUpdate, editTextUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
