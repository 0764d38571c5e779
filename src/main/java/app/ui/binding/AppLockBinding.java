/*
 * Gives typed references to the views of the app-lock layout. Either inflate overload builds the
 * tree from activity_app_lock_apex and hands its root to bind. bind looks up six required children
 * in a fixed order, stops at the first one that comes back null and throws a NullPointerException
 * naming it. The root must be a LinearLayout, which bind casts and stores as rootLayout, the view
 * getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class AppLockBinding implements RootProvider {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout btnFingerprint;

  @NonNull
  public final LinearLayout btnPattern;

  @NonNull
  public final LinearLayout btnPinCode;

  @NonNull
  public final FrameLayout containerLockType;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutTitle;

  public AppLockBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout btnFingerprint,
      @NonNull LinearLayout btnPattern, @NonNull LinearLayout btnPinCode,
      @NonNull FrameLayout containerLockType, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutTitle) {
    this.rootLayout = rootLayout;
    this.btnFingerprint = btnFingerprint;
    this.btnPattern = btnPattern;
    this.btnPinCode = btnPinCode;
    this.containerLockType = containerLockType;
    this.imgBack = imgBack;
    this.layoutTitle = layoutTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static AppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, because inflating with true returns the parent rather
    // than the new root, and bind would get the wrong view. The parent is still passed so layout
    // params can be built from it.
    View root = inflater.inflate(R.layout.activity_app_lock_apex, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    // Each step sets id before its lookup, and a null result breaks out here to the error path.
    // Only a pass that finds all six views returns.
    missingId: {
      id = R.id.btnFingerprint;
      LinearLayout btnFingerprint = ViewFinder.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      id = R.id.btnPattern;
      LinearLayout btnPattern = ViewFinder.findChildViewById(rootView, id);
      if (btnPattern == null) {
        break missingId;
      }

      id = R.id.btnPinCode;
      LinearLayout btnPinCode = ViewFinder.findChildViewById(rootView, id);
      if (btnPinCode == null) {
        break missingId;
      }

      id = R.id.containerLockType;
      FrameLayout containerLockType = ViewFinder.findChildViewById(rootView, id);
      if (containerLockType == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      return new AppLockBinding((LinearLayout) rootView, btnFingerprint, btnPattern, btnPinCode,
          containerLockType, imgBack, layoutTitle);
    }
    // getResourceName turns the numeric id into its resource name. If btnFingerprint is found but
    // btnPattern is not, btnPinCode is never searched and the message names btnPattern.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
