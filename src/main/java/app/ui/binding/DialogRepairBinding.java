/*
 * Holds typed references to the root and five required children of the dialog_repair layout.
 * Callers either use inflate or inflateWithParent, both of which end in bind, or pass an existing
 * view tree straight to bind. bind checks the children in a fixed order, btnEnable through
 * topImage, and stops at the first one whose lookup returns null.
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

public final class DialogRepairBinding implements RootProvider {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton enableButton;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView topImage;

  /**
   * Performs no lookups or null checks; the NonNull annotations are hints for tools and are not
   * enforced when the code runs.
   */
  public DialogRepairBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton enableButton,
      @NonNull ImageView exitImage, @NonNull TextView subText, @NonNull TextView titleText,
      @NonNull ImageView topImage) {
    this.root = root;
    this.enableButton = enableButton;
    this.exitImage = exitImage;
    this.subText = subText;
    this.titleText = titleText;
    this.topImage = topImage;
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
  public static DialogRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateWithParent with no parent and no attach, so the inflater has no parent to
    // build the root's layout params from, and the caller must add getRoot() to a hierarchy
    // itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogRepairBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(R.layout.dialog_repair, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepairBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnEnable;
      AppCompatButton enableButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exitImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so binding a tree whose root is another view
      // class fails with ClassCastException rather than the missing-view error.
      return new DialogRepairBinding((RelativeLayout) rootView, enableButton, exitImage, subText,
          titleText, topImage);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable; a
    // missing exit view, for example, is reported by the name of R.id.exit rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
