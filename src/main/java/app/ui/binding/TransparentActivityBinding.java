/*
 * Exposes the views of the transparent activity layout, whose root is a ConstraintLayout, as typed
 * final fields. inflate builds activity_transparent_apex and hands its root to bind. bind looks up
 * six required children in a fixed order and throws a NullPointerException naming the first one
 * that comes back null. The root is stored twice, as rootLayout and rootContainer, so both fields
 * name one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class TransparentActivityBinding implements RootProvider {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout btnDismiss;

  @NonNull
  public final LottieAnimationView imgNoAds;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Same object as rootLayout; bind fills it from a cast of the root view, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView title;

  public TransparentActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView appIcon, @NonNull LinearLayout btnDismiss,
      @NonNull LottieAnimationView imgNoAds, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout rootContainer, @NonNull RelativeLayout layoutTop,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.appIcon = appIcon;
    this.btnDismiss = btnDismiss;
    this.imgNoAds = imgNoAds;
    this.layoutBottom = layoutBottom;
    this.rootContainer = rootContainer;
    this.layoutTop = layoutTop;
    this.title = title;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TransparentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in all cases because inflate with true returns the parent instead of
    // this root. The parent only serves to build layout params.
    View root = inflater.inflate(R.layout.activity_transparent_apex, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewFinder.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      LinearLayout btnDismiss = ViewFinder.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.img_noAds;
      LottieAnimationView imgNoAds = ViewFinder.findChildViewById(rootView, id);
      if (imgNoAds == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // This cast sits between lookups. If appIcon through layoutBottom are found but the root is
      // not a ConstraintLayout, the failure is a ClassCastException rather than the missing-view
      // message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The id for title comes from the Lottie library's R class rather than the app's, so the
      // view must carry that id. If it is absent, the message names that resource.
      id = com.airbnb.lottie.R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TransparentActivityBinding((ConstraintLayout) rootView, appIcon, btnDismiss,
          imgNoAds, layoutBottom, rootContainer, layoutTop, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
