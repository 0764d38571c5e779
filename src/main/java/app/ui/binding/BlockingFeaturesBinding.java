/*
 * Gives typed access to the views of the activity_blocking_features_apex layout. inflate delegates
 * to inflateWithParent, which inflates the layout, optionally attaches it to a parent and passes
 * the root to bind. bind finds the four required children by ID and either builds the binding or
 * throws, naming the first ID it could not find. All fields are final, so each binding keeps the
 * views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class BlockingFeaturesBinding implements RootProvider {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Stores the given views without looking anything up or checking for null; bind is the method in
   * this class that verifies each view was found before calling it.
   */
  public BlockingFeaturesBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatButton continueButton, @NonNull ImageView image,
      @NonNull LinearLayout backLayout, @NonNull RelativeLayout topLayout) {
    this.root = root;
    this.continueButton = continueButton;
    this.image = image;
    this.backLayout = backLayout;
    this.topLayout = topLayout;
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
  public static BlockingFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BlockingFeaturesBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it yet; when attachParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_blocking_features_apex, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockingFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the ID
    // that failed; for example, if btnContinue is found but img is not, the exception names img
    // and the later lookups are skipped.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_back;
      LinearLayout backLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout topLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new BlockingFeaturesBinding((RelativeLayout) rootView, continueButton, image,
          backLayout, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
