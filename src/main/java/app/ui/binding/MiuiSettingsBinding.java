/*
 * Gives typed access to the root and six required children of the layout_miui_settings layout: a
 * button, two images, a description container and two text views. Every inflation path finishes in
 * bind, which resolves the children by ID in a fixed order and returns a binding only when every
 * one is present; otherwise it throws, naming the first missing ID. The fields are final and
 * public, so callers read the views directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class MiuiSettingsBinding implements RootProvider {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton enableButton;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView subTitleText;

  /**
   * Assigns the views as given; no lookup happens here, so a binding built directly is only as
   * complete as its arguments.
   */
  public MiuiSettingsBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton enableButton,
      @NonNull ImageView exitImage, @NonNull ImageView guideImage,
      @NonNull LinearLayout descLayout, @NonNull TextView descriptionText,
      @NonNull TextView subTitleText) {
    this.root = root;
    this.enableButton = enableButton;
    this.exitImage = exitImage;
    this.guideImage = guideImage;
    this.descLayout = descLayout;
    this.descriptionText = descriptionText;
    this.subTitleText = subTitleText;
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
  public static MiuiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; nothing is attached, so the caller must place
    // getRoot() in a view hierarchy.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static MiuiSettingsBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // Inflates with attachToRoot false even when attachParent is true, then adds the root by hand,
    // which keeps the returned root equal to the layout's own root view; a true attachParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_miui_settings, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiuiSettingsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btnEnable and dialog_exit resolve but imageGuide does not, the break leaves
    // id at R.id.imageGuide, and layoutDesc, txtDescription and txtSubTitle are never looked up.
    missingId: {
      id = R.id.btnEnable;
      AppCompatButton enableButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      ImageView exitImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      ImageView guideImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout descLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView descriptionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView subTitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires the tree's root to be
      // a RelativeLayout.
      return new MiuiSettingsBinding((RelativeLayout) rootView, enableButton, exitImage,
          guideImage, descLayout, descriptionText, subTitleText);
    }
    // The resource name of the failing ID is appended to a fixed prefix and thrown as a
    // NullPointerException, so the crash message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
