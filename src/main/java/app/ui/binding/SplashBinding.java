/*
 * Gives typed access to the five required children of the activity_splash_apex layout. inflate
 * builds the view tree and hands the root to bind. bind finds each child by id in order and
 * constructs the binding only if all exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

//noinspection ALL
public final class SplashBinding implements RootProvider {
  /**
   * The view passed to bind, cast to RelativeLayout; returned by both getRoot and getRootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView apfamily;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final LinearLayout splashtext;

  /**
   * apfamily and poweredBy are both TextView, so their order here must match the call in bind, or
   * each field gets the other's view with no compile error.
   */
  public SplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView apfamily,
      @NonNull AppCompatButton btnNext, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView poweredBy, @NonNull LinearLayout splashtext) {
    this.rootView = rootView;
    this.apfamily = apfamily;
    this.btnNext = btnNext;
    this.lottieAnimationView = lottieAnimationView;
    this.poweredBy = poweredBy;
    this.splashtext = splashtext;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; a parent only supplies layout
    // params. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break jumps to the throw below with id set to the failed lookup. Example: if
    // lottieAnimationView alone is absent, apfamily and btnNext are found, id becomes
    // R.id.lottieAnimationView, and the message names it.
    missingId: {
      id = R.id.apfamily;
      TextView apfamily = ViewFinder.findChildViewById(rootView, id);
      if (apfamily == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewFinder.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.poweredBy;
      TextView poweredBy = ViewFinder.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.splashtext;
      LinearLayout splashtext = ViewFinder.findChildViewById(rootView, id);
      if (splashtext == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new SplashBinding((RelativeLayout) rootView, apfamily, btnNext, lottieAnimationView,
          poweredBy, splashtext);
    }
    // getResourceName gives the package:type/entry form, so the message ends with the id's entry
    // name, such as id/splashtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
