/*
 * Exposes the layout_apply views through a binding whose root is a LinearLayout, unlike the
 * RelativeLayout roots of the sibling bindings. bind looks up three children by id and builds the
 * instance. If it cannot find one, it throws a NullPointerException naming the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class LayoutApplyBinding implements RootProvider {
  /**
   * Bound from R.id.btnAppBlocker. webBlockerButton and dialogExit come from R.id.btnWebBlocker
   * and R.id.dialog_exit.
   */
  @NonNull 
  public final LinearLayout appBlockerButton;

  @NonNull 
  public final LinearLayout webBlockerButton;

  @NonNull 
  public final ImageView dialogExit;

  @NonNull
  public final LinearLayout rootLayout;

  public LayoutApplyBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout appBlockerButton,
      @NonNull LinearLayout webBlockerButton, @NonNull ImageView dialogExit) {
    this.rootLayout = rootLayout;
    this.appBlockerButton = appBlockerButton;
    this.webBlockerButton = webBlockerButton;
    this.dialogExit = dialogExit;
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
  public static LayoutApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached from any view tree, because no parent is given and nothing
    // is attached.
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. With attachToParent true it must be non-null,
    // because addView is called on it.
    final View root = inflater.inflate(R.layout.layout_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAppBlocker;
      LinearLayout appBlockerButton = ViewFinder.findChildViewById(rootView, id);
      if (appBlockerButton == null) {
        break missingId;
      }

      id = R.id.btnWebBlocker;
      LinearLayout webBlockerButton = ViewFinder.findChildViewById(rootView, id);
      if (webBlockerButton == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      ImageView dialogExit = ViewFinder.findChildViewById(rootView, id);
      if (dialogExit == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new LayoutApplyBinding((LinearLayout) rootView, appBlockerButton, webBlockerButton,
          dialogExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
