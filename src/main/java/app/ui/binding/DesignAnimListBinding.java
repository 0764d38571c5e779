/*
 * Binds the design_anim_list layout, a CardView root holding a Lottie animation, an inner CardView
 * and an image, to typed fields. inflate builds the tree and passes it to bind. bind resolves the
 * three children by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class DesignAnimListBinding implements RootProvider {
  @NonNull
  public final CardView root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final ImageView imgTop;

  public DesignAnimListBinding(@NonNull CardView root, @NonNull LottieAnimationView animation,
      @NonNull CardView bottom, @NonNull ImageView imgTop) {
    this.root = root;
    this.animation = animation;
    this.bottom = bottom;
    this.imgTop = imgTop;
  }

  @NonNull
  public CardView getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DesignAnimListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignAnimListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached here, so the same
    // View reaches bind whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.design_anim_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignAnimListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView animation = ViewFinder.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bottom;
      CardView bottom = ViewFinder.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewFinder.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a CardView fails here with a
      // ClassCastException rather than the missing-id message.
      return new DesignAnimListBinding((CardView) rootView, animation, bottom, imgTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
