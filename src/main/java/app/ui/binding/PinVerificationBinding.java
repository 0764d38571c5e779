/*
 * Gives typed access to the activity_pin_verification_apex layout: a next button, a back image, a
 * title layout, three text views and a PinView. inflate creates the tree and passes it to bind.
 * bind resolves seven ids in order and either throws, naming the first absent one, or wraps the
 * found views together with the root cast to RelativeLayout. The holder keeps no other state, and
 * its fields are final once the constructor returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.chaos.view.PinView;

public final class PinVerificationBinding implements RootProvider {

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final AppCompatButton btnNext;

  @androidx.annotation.NonNull public final ImageView imgBack;

  @androidx.annotation.NonNull public final RelativeLayout layoutTitle;

  @androidx.annotation.NonNull public final TextView loginText;

  @androidx.annotation.NonNull public final PinView pinView;

  @androidx.annotation.NonNull public final TextView txtForgotPassword;

  @androidx.annotation.NonNull public final TextView txtPinTitle;

  public PinVerificationBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton btnNext, @androidx.annotation.NonNull ImageView imgBack,
      @androidx.annotation.NonNull RelativeLayout layoutTitle, @androidx.annotation.NonNull TextView loginText,
      @androidx.annotation.NonNull PinView pinView, @androidx.annotation.NonNull TextView txtForgotPassword,
      @androidx.annotation.NonNull TextView txtPinTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBack = imgBack;
    this.layoutTitle = layoutTitle;
    this.loginText = loginText;
    this.pinView = pinView;
    this.txtForgotPassword = txtForgotPassword;
    this.txtPinTitle = txtPinTitle;
  }

  /**
   * Same reference as getRoot, exposed with its concrete RelativeLayout type.
   */
  @androidx.annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PinVerificationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PinVerificationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; the view is added separately below, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_pin_verification_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PinVerificationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Trace: with btnNext present and img_back absent, id is R.id.img_back when the break runs,
      // and the exception names img_back.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewFinder.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewFinder.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewFinder.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewFinder.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      // Final lookup; a root lacking only txt_pin_title passes six checks before throwing here.
      id = R.id.txt_pin_title;
      TextView txtPinTitle = ViewFinder.findChildViewById(rootView, id);
      if (txtPinTitle == null) {
        break missingId;
      }

      // Seven children plus the cast root; the cast throws ClassCastException if the root is
      // another kind of view.
      return new PinVerificationBinding((RelativeLayout) rootView, btnNext, imgBack, layoutTitle,
          loginText, pinView, txtForgotPassword, txtPinTitle);
    }
    // id holds the id whose lookup just returned null, since every break follows that id's own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
