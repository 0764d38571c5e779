/*
 * Binds a native-ad layout whose root is a NativeAdView, giving typed access to the seven views
 * that hold the ad's icon, body, call to action, headline, logo, media and star rating. inflate
 * creates the view and delegates to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only when all seven exist. The first missing one is reported through a
 * NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Binding for {@code native_ad_medium.xml}. */
public final class NativeAdMediumBinding implements RootProvider {

  @NonNull
  public final NativeAdView rootView;

  /**
   * Bound from id ad_app_icon.
   */
  @NonNull
  public final ImageView adAppIcon;

  /**
   * Bound from id ad_body.
   */
  @NonNull
  public final TextView adBodyText;

  /**
   * Bound from id ad_call_to_action, held as a TextView.
   */
  @NonNull
  public final TextView callToActionText;

  /**
   * Bound from id ad_headline.
   */
  @NonNull
  public final TextView headlineText;

  /**
   * Bound from id adLogo, the one child id here without the ad_ prefix.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MediaView mediaView;

  /**
   * Bound from id ad_stars.
   */
  @NonNull
  public final RatingBar ratingBar;

  public NativeAdMediumBinding(
      @NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon,
      @NonNull TextView adBodyText,
      @NonNull TextView callToActionText,
      @NonNull TextView headlineText,
      @NonNull ImageView logoImage,
      @NonNull MediaView mediaView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBodyText = adBodyText;
    this.callToActionText = callToActionText;
    this.headlineText = headlineText;
    this.logoImage = logoImage;
    this.mediaView = mediaView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdMediumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is assigned before each lookup, so a break leaves the id of the first missing view; if
    // ad_media and ad_stars are both absent, ad_media is named.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewFinder.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBodyText = ViewFinder.findChildViewById(rootView, id);
      if (adBodyText == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView callToActionText = ViewFinder.findChildViewById(rootView, id);
      if (callToActionText == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineText = ViewFinder.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.adLogo;
      ImageView logoImage = ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView mediaView = ViewFinder.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar ratingBar = ViewFinder.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast to NativeAdView without a check, so a layout with any other root type
      // throws a ClassCastException here.
      return new NativeAdMediumBinding((NativeAdView) rootView, adAppIcon, adBodyText,
          callToActionText, headlineText, logoImage, mediaView, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
