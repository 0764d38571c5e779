/*
 * Maps the views of the troubleshoot screen layout to typed final fields. inflate builds
 * activity_troubleshoot_apex and passes its root to bind. bind looks up six required children in a
 * fixed order and throws a NullPointerException naming the first one that is null. The root must
 * be a RelativeLayout, which is cast and kept as rootLayout for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class TroubleshootBinding implements RootProvider {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Filled from id btn1. thirdButton, fourthButton and fifthButton come from btn3, btn4 and btn5,
   * so the field names follow those ids' numbers.
   */
  @NonNull
  public final LinearLayout firstButton;

  @NonNull
  public final LinearLayout thirdButton;

  @NonNull
  public final LinearLayout fourthButton;

  @NonNull
  public final LinearLayout fifthButton;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutTop;

  public TroubleshootBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout firstButton,
      @NonNull LinearLayout thirdButton, @NonNull LinearLayout fourthButton,
      @NonNull LinearLayout fifthButton, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutTop) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.imgBack = imgBack;
    this.layoutTop = layoutTop;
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
  public static TroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, since inflate with true would return the parent
    // instead of this root. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_troubleshoot_apex, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleshootBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    // Each lookup sets id first, and a null result breaks out to the throw below. Only a pass that
    // finds all six returns from inside.
    missingId: {
      id = R.id.btn1;
      LinearLayout firstButton = ViewFinder.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btn3;
      LinearLayout thirdButton = ViewFinder.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.btn4;
      LinearLayout fourthButton = ViewFinder.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.btn5;
      LinearLayout fifthButton = ViewFinder.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new TroubleshootBinding((RelativeLayout) rootView, firstButton, thirdButton,
          fourthButton, fifthButton, imgBack, layoutTop);
    }
    // If btn4 is missing after btn1 and btn3 were found, the message names btn4 and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
