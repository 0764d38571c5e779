/*
 * Binds a bottom-sheet layout rooted in a LinearLayout with cancel and open buttons and a message
 * text. The layout is either inflated and passed to bind, or bind is given an existing view. bind
 * finds the three children in order. It throws a NullPointerException naming the first missing id,
 * so a returned binding always holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/** Binding for {@code bottomsheetlayout_guide.xml}. */
public final class GuideBottomSheetBinding implements RootProvider {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOpen;

  /**
   * Bound from id txt2.
   */
  @NonNull
  public final TextView messageText;

  public GuideBottomSheetBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOpen,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout parameters; attaching
    // is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheetlayout_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      AppCompatButton btnOpen = ViewFinder.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when both buttons were found.
      id = R.id.txt2;
      TextView messageText = ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked; any other root type throws a
      // ClassCastException here.
      return new GuideBottomSheetBinding((LinearLayout) rootView, btnCancel, btnOpen, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
