/*
 * Collects the views of the rating dialog layout, whose root is a CardView, into typed final
 * fields. inflate builds dialog_rating and passes its root to bind. bind checks eight required
 * children in a fixed order, footer through topText, and throws a NullPointerException naming the
 * first one that comes back null. The star control is a MaterialRatingBar from the
 * materialratingbar library and is looked up like the plain widgets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class RatingDialogBinding implements RootProvider {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView noThanks;

  @NonNull
  public final MaterialRatingBar rateStars;

  @NonNull
  public final TextView rateUsAllow;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topImage;

  /**
   * topText holds an ImageView and topImage a RelativeLayout, as bind assigns them, so code using
   * these fields must go by the types.
   */
  @NonNull
  public final ImageView topText;

  public RatingDialogBinding(@NonNull CardView rootCard, @NonNull LinearLayout footer,
      @NonNull ImageView noThanks, @NonNull MaterialRatingBar rateStars,
      @NonNull TextView rateUsAllow, @NonNull TextView subText, @NonNull TextView titleText,
      @NonNull RelativeLayout topImage, @NonNull ImageView topText) {
    this.rootCard = rootCard;
    this.footer = footer;
    this.noThanks = noThanks;
    this.rateStars = rateStars;
    this.rateUsAllow = rateUsAllow;
    this.subText = subText;
    this.titleText = titleText;
    this.topImage = topImage;
    this.topText = topText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootCard;
  }

  @NonNull
  public CardView getRootCard() {
    return rootCard;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because with true the inflater returns the parent, which bind
    // would then get instead of the card. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id of the lookup that failed.
    int id;
    // Each lookup writes id first, and a null result jumps out of this block to the throw. So with
    // eight checks, only the first absent view is ever reported.
    missingId: {
      id = R.id.footer;
      LinearLayout footer = ViewFinder.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.noThanks;
      ImageView noThanks = ViewFinder.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.rateStars;
      MaterialRatingBar rateStars = ViewFinder.findChildViewById(rootView, id);
      if (rateStars == null) {
        break missingId;
      }

      id = R.id.rateUsAllow;
      TextView rateUsAllow = ViewFinder.findChildViewById(rootView, id);
      if (rateUsAllow == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topImage;
      RelativeLayout topImage = ViewFinder.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topText;
      ImageView topText = ViewFinder.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a CardView.
      return new RatingDialogBinding((CardView) rootView, footer, noThanks, rateStars, rateUsAllow,
          subText, titleText, topImage, topText);
    }
    // Looks up the name for the failed id. For example, if rateStars is absent, the message names
    // rateStars and the lookups from rateUsAllow onward are not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
