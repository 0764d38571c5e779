/*
 * Binds the activity_full_screen_apex layout, a RelativeLayout root with a bottom CardView, an
 * apply button, a back control and an image, to final fields. inflate passes the tree to bind.
 * bind checks each of the four children by id and either returns a complete binding or throws
 * naming the first missing one.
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
import androidx.cardview.widget.CardView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class FullScreenApexBinding implements RootProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView img;

  public FullScreenApexBinding(@NonNull RelativeLayout root, @NonNull CardView bottom,
      @NonNull AppCompatButton btnApply, @NonNull LinearLayout btnBack, @NonNull ImageView img) {
    this.root = root;
    this.bottom = bottom;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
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
  public static FullScreenApexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenApexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R, so the layout and ids
    // resolve exactly as the short form does for R.id.bottom.
    View root = inflater.inflate(com.evvirio.website.blocker.app.R.layout.activity_full_screen_apex,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenApexBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id is reported. If both btnBack and img are absent, the
    // break at btnBack leaves id on R.id.btnBack and img is never searched.
    missingId: {
      id = R.id.bottom;
      CardView bottom = ViewFinder.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.evvirio.website.blocker.app.R.id.btnApply;
      AppCompatButton btnApply = ViewFinder.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = com.evvirio.website.blocker.app.R.id.btnBack;
      LinearLayout btnBack = ViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.evvirio.website.blocker.app.R.id.img;
      ImageView img = ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView is cast without checking, so a root
      // that is not a RelativeLayout throws a ClassCastException.
      return new FullScreenApexBinding((RelativeLayout) rootView, bottom, btnApply, btnBack, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
