/*
 * Wraps the design_try_sites layout, exposing a LinearLayout, a text view and the root under two
 * field names. inflate builds the tree and calls bind. bind checks the two child ids in order and
 * throws, naming the first absent one; otherwise it returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class TrySitesBinding implements RootProvider {

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final LinearLayout appIconLayout;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  @androidx.annotation.NonNull public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull public final TextView txtTrySites;

  public TrySitesBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LinearLayout appIconLayout, @androidx.annotation.NonNull RelativeLayout rootLayout,
      @androidx.annotation.NonNull TextView txtTrySites) {
    this.rootView = rootView;
    this.appIconLayout = appIconLayout;
    this.rootLayout = rootLayout;
    this.txtTrySites = txtTrySites;
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TrySitesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TrySitesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the parent only shapes layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.design_try_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TrySitesBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appicon;
      LinearLayout appIconLayout = ViewFinder.findChildViewById(rootView, id);
      if (appIconLayout == null) {
        break missingId;
      }

      // Runs only after appicon was found, so a missing appicon is reported before a root that is
      // not a RelativeLayout would fail this cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.txt;
      TextView txtTrySites = ViewFinder.findChildViewById(rootView, id);
      if (txtTrySites == null) {
        break missingId;
      }

      return new TrySitesBinding((RelativeLayout) rootView, appIconLayout, rootLayout, txtTrySites);
    }
    // id names txt if appicon was present and txt was not; otherwise it names appicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
