/*
 * Binds the views of the larger focus-timer layout, layout_focus_timer_big, to typed final fields.
 * inflate builds the tree and passes its root to bind. bind casts the root to RelativeLayout, then
 * looks up five required children in a fixed order and throws a NullPointerException naming the
 * first one that comes back null. The root is stored twice, as rootLayout and as rootContainer, so
 * both fields name one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class FocusTimerBigBinding implements RootProvider {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Holds the same object as rootLayout, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout mid;

  @NonNull
  public final TextView txtCurrentDuration;

  @NonNull
  public final TextView txtTitle;

  public FocusTimerBigBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootContainer, @NonNull LinearLayout layoutDuration,
      @NonNull ImageView logo, @NonNull LinearLayout mid, @NonNull TextView txtCurrentDuration,
      @NonNull TextView txtTitle) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.layoutDuration = layoutDuration;
    this.logo = logo;
    this.mid = mid;
    this.txtCurrentDuration = txtCurrentDuration;
    this.txtTitle = txtTitle;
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
  public static FocusTimerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusTimerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, since inflate with true returns the parent instead of
    // this root. The parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_focus_timer_big, parent, false);
    // A true attachToParent requires parent to be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusTimerBigBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view message below.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.layoutDuration;
      LinearLayout layoutDuration = ViewFinder.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewFinder.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mid;
      LinearLayout mid = ViewFinder.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.txtCurrentDuration;
      TextView txtCurrentDuration = ViewFinder.findChildViewById(rootView, id);
      if (txtCurrentDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewFinder.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FocusTimerBigBinding((RelativeLayout) rootView, rootContainer, layoutDuration,
          logo, mid, txtCurrentDuration, txtTitle);
    }
    // Names the failed view. For example, if logo is absent after layoutDuration was found, the
    // message carries the resource name for logo and mid is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
