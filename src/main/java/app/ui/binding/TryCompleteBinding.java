/*
 * Binds activity_try_complete_apex, which has a RelativeLayout root, an AppCompatButton and an
 * ImageView. inflate builds the tree and passes its root to bind, which finds both children or
 * throws a NullPointerException naming the first one that is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class TryCompleteBinding implements RootProvider {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView img;

  public TryCompleteBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView img) {
    this.rootLayout = rootLayout;
    this.btnContinue = btnContinue;
    this.img = img;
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
  public static TryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because inflate with true returns the parent rather than this root. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_try_complete_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryCompleteBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    // btnContinue is checked before img, so if both are absent the message names btnContinue.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewFinder.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new TryCompleteBinding((RelativeLayout) rootView, btnContinue, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
