/*
 * Binds the progress_percentage layout, a RelativeLayout root with one TextView found by the
 * number id.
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

public final class ProgressPercentageBinding implements RootProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView number;

  public ProgressPercentageBinding(@NonNull RelativeLayout root, @NonNull TextView number) {
    this.root = root;
    this.number = number;
  }

  /**
   * Returns the same object as getRoot but typed as RelativeLayout, which avoids a cast at call
   * sites.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProgressPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's root. Adding it to parent afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.progress_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPercentageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit. If number is absent, id stays
    // R.id.number and the exception names it; otherwise the root is cast to RelativeLayout and
    // wrapped.
    missingId: {
      id = R.id.number;
      TextView number = ViewFinder.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ProgressPercentageBinding((RelativeLayout) rootView, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
