/*
 * Maps the dialog_shortcut_guide layout onto typed references to its RelativeLayout root and six
 * required children. inflate passes no parent to inflateWithParent, which inflates, optionally
 * adds the root to a parent and then calls bind. bind looks up btnDismiss, btnWatchTutorial,
 * header, layoutSteps, rel_privacy and txtStep2 in that order, returning a binding only if all six
 * are found and otherwise throwing with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class ShortcutGuideBinding implements RootProvider {

  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as TextView even though its ID is btnDismiss; click listeners still work because any
   * View accepts them.
   */
  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView watchTutorialButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final TextView step2Text;

  /**
   * Parameters are assigned one to one with no checks, so passing views in the wrong argument
   * order builds a binding whose fields point at the wrong views.
   */
  public ShortcutGuideBinding(@NonNull RelativeLayout root, @NonNull TextView dismissButton,
      @NonNull TextView watchTutorialButton, @NonNull TextView header,
      @NonNull LinearLayout stepsLayout, @NonNull RelativeLayout privacyLayout,
      @NonNull TextView step2Text) {
    this.root = root;
    this.dismissButton = dismissButton;
    this.watchTutorialButton = watchTutorialButton;
    this.header = header;
    this.stepsLayout = stepsLayout;
    this.privacyLayout = privacyLayout;
    this.step2Text = step2Text;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ShortcutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflateWithParent(inflater, null, false): the root comes back unattached and
    // without parent layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ShortcutGuideBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot is false here so inflate returns the layout's root rather than the parent,
    // which bind needs; attaching then happens through addView only when attachParent is true.
    View root = inflater.inflate(R.layout.dialog_shortcut_guide, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; a null result breaks out of the block, carrying that
    // ID to the error path, and no later lookups run.
    missingId: {
      id = R.id.btnDismiss;
      TextView dismissButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.btnWatchTutorial;
      TextView watchTutorialButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (watchTutorialButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutSteps;
      LinearLayout stepsLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.rel_privacy;
      RelativeLayout privacyLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.txtStep2;
      TextView step2Text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      // Only reached once all six views resolved; the cast of rootView assumes the layout's root
      // is a RelativeLayout.
      return new ShortcutGuideBinding((RelativeLayout) rootView, dismissButton,
          watchTutorialButton, header, stepsLayout, privacyLayout, step2Text);
    }
    // Builds the error message from the resource name of the ID that failed, for example the name
    // of R.id.txtStep2 if only that last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
