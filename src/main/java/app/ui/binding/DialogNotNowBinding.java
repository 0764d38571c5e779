/*
 * Holds typed references to the views of the dialog_not_now layout. inflate and inflateWithGroup
 * create the layout and pass its root to bind. bind looks up four required children by id and
 * constructs the binding. A missing child ends in a NullPointerException naming its id.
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

public final class DialogNotNowBinding implements RootProvider {
  /**
   * Bound from R.id.btnCancel. sureButton, titleText and topImage come from R.id.btnSure,
   * R.id.titleText and R.id.topImage.
   */
  @NonNull 
  public final AppCompatButton cancelButton;

  @NonNull 
  public final AppCompatButton sureButton;

  @NonNull 
  public final TextView titleText;

  @NonNull 
  public final ImageView topImage;

  @NonNull
  public final RelativeLayout rootLayout;

  public DialogNotNowBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton sureButton,
      @NonNull TextView titleText, @NonNull ImageView topImage) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.titleText = titleText;
    this.topImage = topImage;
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
  public static DialogNotNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static DialogNotNowBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent. The root is added by hand
    // below only when asked, and that needs parent to be non-null.
    final View root = inflater.inflate(R.layout.dialog_not_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotNowBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the constructor and reaches the throw, with id still set to
    // the view that was missing.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton cancelButton = ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSure;
      AppCompatButton sureButton = ViewFinder.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewFinder.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      return new DialogNotNowBinding((RelativeLayout) rootView, cancelButton, sureButton, titleText,
          topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
