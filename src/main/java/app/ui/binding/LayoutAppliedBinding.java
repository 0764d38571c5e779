/*
 * Binds the root of the layout_applied layout and its three required children to final fields.
 * Both inflation paths end in bind, which fetches each child by id and stops at the first one
 * missing. In that case it throws a NullPointerException carrying that id's resource name.
 * Otherwise it casts the root to RelativeLayout and calls the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class LayoutAppliedBinding implements RootProvider {
  @NonNull 
  public final TextView doneApplyDone;

  @NonNull 
  public final RelativeLayout footer;

  /**
   * Taken from R.id.lottieStars; it is a Lottie animation view from the airbnb library.
   */
  @NonNull 
  public final LottieAnimationView starsAnimation;

  @NonNull
  public final RelativeLayout rootLayout;

  public LayoutAppliedBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView doneApplyDone, @NonNull RelativeLayout footer,
      @NonNull LottieAnimationView starsAnimation) {
    this.rootLayout = rootLayout;
    this.doneApplyDone = doneApplyDone;
    this.footer = footer;
    this.starsAnimation = starsAnimation;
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
  public static LayoutAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static LayoutAppliedBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's root itself. Attaching happens
    // afterwards with addView, before bind runs.
    final View root = inflater.inflate(R.layout.layout_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppliedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: doneApplyDone, footer, then lottieStars. If both footer and
      // lottieStars are absent, only footer is named.
      id = R.id.doneApplyDone;
      TextView doneApplyDone = ViewFinder.findChildViewById(rootView, id);
      if (doneApplyDone == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewFinder.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.lottieStars;
      LottieAnimationView starsAnimation = ViewFinder.findChildViewById(rootView, id);
      if (starsAnimation == null) {
        break missingId;
      }

      return new LayoutAppliedBinding((RelativeLayout) rootView, doneApplyDone, footer,
          starsAnimation);
    }
    // Runs only after a break, since a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
