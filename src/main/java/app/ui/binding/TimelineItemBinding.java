/*
 * Wraps the item_timeline row, whose LinearLayout root holds launch, exit and usage time texts, a
 * palette layout and a dotted line. inflate creates the row and bind resolves five children by ID,
 * stopping with a NullPointerException that names the first absent one. The root is stored twice,
 * as rootView and rootContainer, which refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class TimelineItemBinding implements RootProvider {

  @NonNull
  public final View dottedLine;

  @NonNull
  public final TextView exitTimeText;

  @NonNull
  public final TextView launchTimeText;

  /**
   * Same object as rootView; bind sets it by casting the root, so it never fails as a missing
   * view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout paletteLayout;

  @NonNull
  public final TextView usageTimeText;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the given references without checks; bind passes the root for both rootView and
   * rootContainer.
   */
  public TimelineItemBinding(@NonNull LinearLayout rootView, @NonNull View dottedLine,
      @NonNull TextView exitTimeText, @NonNull TextView launchTimeText,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout paletteLayout,
      @NonNull TextView usageTimeText) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.exitTimeText = exitTimeText;
    this.launchTimeText = launchTimeText;
    this.rootContainer = rootContainer;
    this.paletteLayout = paletteLayout;
    this.usageTimeText = usageTimeText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; attachToParent below controls attaching, and true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id holds the lookup in progress, so after a break it names the missing view; e.g. if
    // dotted_line and exit_time exist but launch_time does not, the error names launch_time.
    missingId: {
      id = R.id.dotted_line;
      View dottedLine = ViewFinder.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.exit_time;
      TextView exitTimeText = ViewFinder.findChildViewById(rootView, id);
      if (exitTimeText == null) {
        break missingId;
      }

      id = R.id.launch_time;
      TextView launchTimeText = ViewFinder.findChildViewById(rootView, id);
      if (launchTimeText == null) {
        break missingId;
      }

      // This cast comes between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before palette is checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.palette;
      LinearLayout paletteLayout = ViewFinder.findChildViewById(rootView, id);
      if (paletteLayout == null) {
        break missingId;
      }

      id = R.id.usage_time;
      TextView usageTimeText = ViewFinder.findChildViewById(rootView, id);
      if (usageTimeText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast again and matches
      // rootContainer.
      return new TimelineItemBinding((LinearLayout) rootView, dottedLine, exitTimeText,
          launchTimeText, rootContainer, paletteLayout, usageTimeText);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
