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

/**
 * Binding for design_try_sites. rootView and rootLayout are the same object.
 */
public final class TrySitesBinding implements RootProvider {

  @annotation.NonNull public final RelativeLayout rootView;

  @annotation.NonNull public final LinearLayout appIconLayout;

  @annotation.NonNull public final RelativeLayout rootLayout;

  @annotation.NonNull public final TextView txtTrySites;

  public TrySitesBinding(@annotation.NonNull RelativeLayout rootView,
      @annotation.NonNull LinearLayout appIconLayout, @annotation.NonNull RelativeLayout rootLayout,
      @annotation.NonNull TextView txtTrySites) {
    this.rootView = rootView;
    this.appIconLayout = appIconLayout;
    this.rootLayout = rootLayout;
    this.txtTrySites = txtTrySites;
  }

  @annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @annotation.NonNull
  public static TrySitesBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static TrySitesBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so bind receives the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.design_try_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static TrySitesBinding bind(@annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // appIconLayout is bound from the id appicon, and txtTrySites from txt.
      id = R.ViewId.appicon;
      LinearLayout appIconLayout = ViewFinder.findChildViewById(rootView, id);
      if (appIconLayout == null) {
        break missingId;
      }

      // rootLayout is the root itself cast, not a child lookup. A root of another type throws
      // ClassCastException here, after the appicon lookup has passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.ViewId.txt;
      TextView txtTrySites = ViewFinder.findChildViewById(rootView, id);
      if (txtTrySites == null) {
        break missingId;
      }

      return new TrySitesBinding((RelativeLayout) rootView, appIconLayout, rootLayout, txtTrySites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
