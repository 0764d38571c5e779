/*
 * Wraps the views of the fragment_custom_apex layout so callers can reach its root and five
 * children through typed final fields. Either inflate method builds the view tree and hands it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first missing id. getRoot and
 * getRootView return the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class CustomApexBinding implements RootProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton btnAddImage;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final LinearLayout btnNoImage;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final ImageView img;

  public CustomApexBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton btnAddImage,
      @NonNull AppCompatButton btnApply, @NonNull LinearLayout btnNoImage,
      @NonNull LinearLayout btnDelete, @NonNull ImageView img) {
    this.root = root;
    this.btnAddImage = btnAddImage;
    this.btnApply = btnApply;
    this.btnNoImage = btnNoImage;
    this.btnDelete = btnDelete;
    this.img = img;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CustomApexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomApexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without adding the view. Attaching is done separately below, so bind always receives the
    // inflated root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomApexBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the id that was tried.
    // For example, if btnApply is absent, id is R.id.btnApply and the later views are never
    // searched.
    missingId: {
      id = R.id.btnAddImage;
      AppCompatButton btnAddImage = ViewFinder.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnApply;
      AppCompatButton btnApply = ViewFinder.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnNoImage;
      LinearLayout btnNoImage = ViewFinder.findChildViewById(rootView, id);
      if (btnNoImage == null) {
        break missingId;
      }

      id = R.id.deletebtn;
      LinearLayout btnDelete = ViewFinder.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new CustomApexBinding((RelativeLayout) rootView, btnAddImage, btnApply, btnNoImage,
          btnDelete, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
