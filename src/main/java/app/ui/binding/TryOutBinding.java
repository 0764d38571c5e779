/*
 * Holds typed references to the activity_try_out_apex layout's root and six required children,
 * including two RecyclerView lists. inflate and inflateWithParent both inflate the layout and hand
 * its root to bind, which checks btnTry, img, img_back, layoutTop, recycleViewApps and
 * recycleViewSites in that order. The binding is returned only if every lookup succeeds; otherwise
 * bind throws, naming the first ID that was missing.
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
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class TryOutBinding implements RootProvider {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView image;

  /**
   * Found under R.id.recycleViewApps; this class only fetches the list, and nothing here sets an
   * adapter or layout manager, so it shows no items until the caller does.
   */
  @NonNull
  public final RecyclerView appsList;

  @NonNull
  public final AppCompatButton tryButton;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Found under R.id.recycleViewSites; like appsList, it needs an adapter and layout manager
   * supplied by the caller before it displays anything.
   */
  @NonNull
  public final RecyclerView sitesList;

  /**
   * The argument order differs from the field declaration order; bind passes the views in this
   * constructor's order, so both must change together.
   */
  public TryOutBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton tryButton,
      @NonNull ImageView image, @NonNull LinearLayout backLayout, @NonNull RelativeLayout topLayout,
      @NonNull RecyclerView appsList, @NonNull RecyclerView sitesList) {
    this.root = root;
    this.tryButton = tryButton;
    this.image = image;
    this.backLayout = backLayout;
    this.topLayout = topLayout;
    this.appsList = appsList;
    this.sitesList = sitesList;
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
  public static TryOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TryOutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // The parent, when given, only supplies layout params here; the root is added to it in the
    // next step, and only when attachParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_try_out_apex, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryOutBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces six nested ifs: each failed lookup breaks with id still set to its
    // own ID; for instance, a missing recycleViewSites leaves id at R.id.recycleViewSites.
    missingId: {
      id = R.id.btnTry;
      AppCompatButton tryButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (tryButton == null) {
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

      id = R.id.recycleViewApps;
      RecyclerView appsList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (appsList == null) {
        break missingId;
      }

      id = R.id.recycleViewSites;
      RecyclerView sitesList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (sitesList == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new TryOutBinding((RelativeLayout) rootView, tryButton, image, backLayout,
          topLayout, appsList, sitesList);
    }
    // Converts the failing ID to its resource name for the NullPointerException message, so the
    // crash names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
