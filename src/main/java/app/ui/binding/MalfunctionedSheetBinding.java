/*
 * Binds the malfunction bottom-sheet layout. inflate or bind finds three child views by id, casts
 * the root to LinearLayout and wraps all four in final fields. It throws naming the first id that
 * is missing, so an instance never holds a null view.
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

public final class MalfunctionedSheetBinding implements RootProvider {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final AppCompatButton openButton;

  public MalfunctionedSheetBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatButton cancelButton, @NonNull TextView guideText,
      @NonNull AppCompatButton openButton) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.guideText = guideText;
    this.openButton = openButton;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MalfunctionedSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MalfunctionedSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheetlayout_malfunctioned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MalfunctionedSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run btnCancel, btnGuide, btnOpen in order and stop at the first null, leaving id on
    // that resource for the error message.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      // Looked up as a TextView even though its id is btnGuide, so the layout may declare a
      // TextView or any subclass there.
      TextView guideText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      AppCompatButton openButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after the lookups
      // have all succeeded.
      return new MalfunctionedSheetBinding((LinearLayout) rootView, cancelButton, guideText,
          openButton);
    }
    // id names the single lookup that failed; the lookups after it were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
