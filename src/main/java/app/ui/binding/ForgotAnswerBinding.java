/*
 * Binds a LinearLayout-rooted view tree to three required children: a TextView under btnPin, a
 * button under btnSend and an ImageView under dialog_exit. Construction runs inflate, then
 * inflateWithParent, then bind, and bind throws if any of the three lookups returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * UI binding for {@code R.layout.layout_forgot_answer}.
 */
public final class ForgotAnswerBinding implements RootProvider {

  @NonNull
  public final LinearLayout root;

  /**
   * Found under R.id.btnPin but typed as TextView, so callers get only TextView methods without a
   * further cast.
   */
  @NonNull
  public final TextView pinText;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final ImageView exitImage;

  public ForgotAnswerBinding(@NonNull LinearLayout root, @NonNull TextView pinText,
      @NonNull AppCompatButton sendButton, @NonNull ImageView exitImage) {
    this.root = root;
    this.pinText = pinText;
    this.sendButton = sendButton;
    this.exitImage = exitImage;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ForgotAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ForgotAnswerBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, and only when attachParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_forgot_answer, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPin;
      // Each cast assumes the view with this ID has a compatible class; a mismatch throws
      // ClassCastException, not the missing-view exception below.
      TextView pinText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton sendButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      ImageView exitImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      return new ForgotAnswerBinding((LinearLayout) rootView, pinText, sendButton, exitImage);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
