/*
 * Wraps the views of the dialog_feedback layout in typed final fields so callers need not look
 * each one up. Both inflate paths create the layout and hand its root to bind. bind finds five
 * required child views by id and builds the instance, while the constructor only stores the
 * references. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class DialogFeedbackBinding implements RootProvider {
  /**
   * Bound from R.id.btnSend. The other children map from R.id.dismiss, R.id.etMessage, R.id.header
   * and R.id.rel_privacy, so field names and id names differ.
   */
  @NonNull 
  public final TextView btnSend;

  @NonNull 
  public final ImageView dismissButton;

  @NonNull 
  public final EditText messageInput;

  @NonNull 
  public final TextView header;

  @NonNull 
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  public DialogFeedbackBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnSend,
      @NonNull ImageView dismissButton, @NonNull EditText messageInput, @NonNull TextView header,
      @NonNull RelativeLayout privacyLayout) {
    this.rootLayout = rootLayout;
    this.btnSend = btnSend;
    this.dismissButton = dismissButton;
    this.messageInput = messageInput;
    this.header = header;
    this.privacyLayout = privacyLayout;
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
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout params. attachToParent true therefore needs a non-null parent for the
    // addView below.
    final View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it holds the id that failed. Lookups
    // run in this order, and only the first missing view is reported.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewFinder.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismissButton = ViewFinder.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText messageInput = ViewFinder.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rel_privacy;
      RelativeLayout privacyLayout = ViewFinder.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new DialogFeedbackBinding((RelativeLayout) rootView, btnSend, dismissButton, messageInput,
          header, privacyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
