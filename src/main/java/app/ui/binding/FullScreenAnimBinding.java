/*
 * Binds the full-screen animation layout. inflate or bind looks up four child views by id, casts
 * the root to RelativeLayout and returns an object holding final references to all five. If a view
 * is absent, it throws instead, naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class FullScreenAnimBinding implements RootProvider {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final LinearLayout backButton;

  public FullScreenAnimBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LottieAnimationView animationView, @NonNull CardView bottomCard,
      @NonNull AppCompatButton applyButton, @NonNull LinearLayout backButton) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.bottomCard = bottomCard;
    this.applyButton = applyButton;
    this.backButton = backButton;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FullScreenAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with the attach flag false keeps root as the layout's own top view.
    // parent must be non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_full_screen_anim_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run anim, bottom, btnApply, btnBack in that order; if bottom and btnBack were both
    // absent, only bottom would be reported.
    missingId: {
      id = R.id.anim;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom;
      CardView bottomCard = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btnApply;
      AppCompatButton applyButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btnBack;
      LinearLayout backButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; otherwise it throws
      // ClassCastException even though all four lookups passed.
      return new FullScreenAnimBinding((RelativeLayout) rootView, animationView, bottomCard,
          applyButton, backButton);
    }
    // Converts the id of the failed lookup into its resource name so the message shows a readable
    // identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
