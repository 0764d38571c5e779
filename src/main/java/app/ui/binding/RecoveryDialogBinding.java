/*
 * Wraps the recovery_dialog layout, whose only bound view is its LinearLayout root, so bind looks
 * up no children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view2.RootProvider;

import com.evvirio.website.blocker.app.R;

public final class RecoveryDialogBinding implements RootProvider {
  @NonNull
  public final LinearLayout root;

  public RecoveryDialogBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecoveryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added to parent by hand, which needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recovery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryDialogBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check makes a null argument fail with the
    // message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException when the root is not a LinearLayout.
    return new RecoveryDialogBinding((LinearLayout) rootView);
  }
}
