/*
 * Exposes the views of the desing_blocked_data layout as typed fields: a centre LinearLayout, two
 * images and two text views, plus the root itself under a second name. inflate builds the tree and
 * delegates to bind. bind casts the root first, then looks up each child and throws with the
 * resource name of the first one that is absent. The constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class BlockedDataBinding implements RootProvider {

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Always the very object stored in rootView, because bind derives both from the same root; it is
   * not a separate child view.
   */
  @androidx.annotation.NonNull public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull public final LinearLayout centerLayout;

  @androidx.annotation.NonNull public final ImageView image;

  @androidx.annotation.NonNull public final ImageView tickImage;

  @androidx.annotation.NonNull public final TextView dataText;

  @androidx.annotation.NonNull public final TextView dateText;

  public BlockedDataBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RelativeLayout rootLayout, @androidx.annotation.NonNull LinearLayout centerLayout,
      @androidx.annotation.NonNull ImageView image, @androidx.annotation.NonNull ImageView tickImage, @androidx.annotation.NonNull TextView dataText,
      @androidx.annotation.NonNull TextView dateText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.centerLayout = centerLayout;
    this.image = image;
    this.tickImage = tickImage;
    this.dataText = dataText;
    this.dateText = dateText;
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
  public static BlockedDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BlockedDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent, when given, only shapes layout params; attachment is done by
    // addView, and the same root then goes to bind.
    View root = inflater.inflate(com.evvirio.website.blocker.app.R.layout.desing_blocked_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BlockedDataBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-view check runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.center;
      LinearLayout centerLayout = ViewFinder.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = com.evvirio.website.blocker.app.R.id.img;
      ImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.evvirio.website.blocker.app.R.id.img_tick;
      ImageView tickImage = ViewFinder.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      id = com.evvirio.website.blocker.app.R.id.txt_data;
      TextView dataText = ViewFinder.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      // Last check; if only txt_date is absent, the four earlier lookups succeed and the exception
      // reports that id.
      id = com.evvirio.website.blocker.app.R.id.txt_date;
      TextView dateText = ViewFinder.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new BlockedDataBinding((RelativeLayout) rootView, rootLayout, centerLayout, image,
          tickImage, dataText, dateText);
    }
    // id here holds whichever id was assigned just before the break that led to this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
