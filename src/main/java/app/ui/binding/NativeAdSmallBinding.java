/*
 * Binds the small native ad layout, whose root is a NativeAdView rather than a plain container.
 * inflate or bind finds six child views by id: app icon, body, call to action, headline, logo and
 * media. It casts the root, then stores all seven in final fields. If any child is absent, bind
 * throws naming the first missing id, so a constructed instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdSmallBinding implements RootProvider {
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final TextView headlineText;

  /**
   * Found under the adLogo id, which is camel-cased unlike the ad_ ids of the other children.
   */
  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final MediaView mediaView;

  public NativeAdSmallBinding(@NonNull NativeAdView adView, @NonNull ImageView appIcon,
      @NonNull TextView bodyText, @NonNull TextView callToActionText,
      @NonNull TextView headlineText, @NonNull ImageView adLogo,
      @NonNull MediaView mediaView) {
    this.adView = adView;
    this.appIcon = appIcon;
    this.bodyText = bodyText;
    this.callToActionText = callToActionText;
    this.headlineText = headlineText;
    this.adLogo = adLogo;
    this.mediaView = mediaView;
  }

  @NonNull
  public NativeAdView getAdView() {
    return adView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return adView;
  }

  @NonNull
  public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root is the NativeAdView itself; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The root itself is never looked up; only its six children are, in the order ad_app_icon,
    // ad_body, ad_call_to_action, ad_headline, adLogo, ad_media.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView appIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView callToActionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (callToActionText == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.adLogo;
      ImageView adLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // MediaView comes from the Google Mobile Ads library, so the layout must declare that class
      // under ad_media or this cast fails.
      MediaView mediaView = (MediaView) ViewFinder.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The root must be a NativeAdView, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new NativeAdSmallBinding((NativeAdView) rootView, appIcon, bodyText, callToActionText,
          headlineText, adLogo, mediaView);
    }
    // id holds the resource whose lookup failed, for example ad_headline if the first three
    // succeeded and it did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
