/*
 * Wraps the item_spinner row: a RelativeLayout root with one required TextView. inflate builds the
 * row and bind checks that txtType exists, throwing a NullPointerException that names it if not.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class SpinnerItemBinding implements RootProvider {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView typeText;

  public SpinnerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.typeText = typeText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent decides below, and true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // With only one view to resolve, a single if stands in for a labeled break block, and the
    // error path names txtType directly.
    int id = R.id.txtType;
    TextView typeText = ViewFinder.findChildViewById(rootView, id);
    if (typeText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new SpinnerItemBinding((RelativeLayout) rootView, typeText);
  }
}
