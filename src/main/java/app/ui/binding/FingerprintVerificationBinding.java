/*
 * Binds a verification screen rooted in a RelativeLayout that holds a retry button, an icon and
 * two text views. The layout is either inflated and passed on, or an existing view goes straight
 * to bind. bind resolves the four children in a fixed order and stops at the first one it cannot
 * find. That id is turned into its resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/** Binding for {@code activity_fingerprint_verification_apex.xml}. */
public final class FingerprintVerificationBinding implements RootProvider {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyAgain;

  @NonNull
  public final ImageView fingerprintIcon;

  /**
   * Bound from id txtFingerprint.
   */
  @NonNull
  public final TextView fingerprintText;

  /**
   * Bound from id txtForgotPassword.
   */
  @NonNull
  public final TextView forgotPasswordText;

  public FingerprintVerificationBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerifyAgain,
      @NonNull ImageView fingerprintIcon,
      @NonNull TextView fingerprintText,
      @NonNull TextView forgotPasswordText) {
    this.rootView = rootView;
    this.btnVerifyAgain = btnVerifyAgain;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintText = fingerprintText;
    this.forgotPasswordText = forgotPasswordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the inflater from adding the view; when attachToParent
    // is true, the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fingerprint_verification_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is set before every lookup, so it always refers to the view that failed when the block is
    // left by break; if txtFingerprint and txtForgotPassword are both absent, txtFingerprint is
    // reported.
    missingId: {
      id = R.id.btnVerifyAgain;
      AppCompatButton btnVerifyAgain = ViewFinder.findChildViewById(rootView, id);
      if (btnVerifyAgain == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = ViewFinder.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.txtFingerprint;
      TextView fingerprintText = ViewFinder.findChildViewById(rootView, id);
      if (fingerprintText == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView forgotPasswordText = ViewFinder.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a RelativeLayout or
      // this line throws a ClassCastException.
      return new FingerprintVerificationBinding((RelativeLayout) rootView, btnVerifyAgain,
          fingerprintIcon, fingerprintText, forgotPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, such as package:id/entry,
    // rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
