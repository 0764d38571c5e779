/*
 * Loads one native ad and renders it into a caller's FrameLayout, using a medium layout with media
 * or a small layout without. loadNativeAd first sets the container's visibility from
 * BlockerState.helper.shouldShowNativeAd and then stops if ads are removed or blocked. Otherwise
 * an AdLoader's native callback inflates the layout, fills it through populateAdView and replaces
 * the container's content. A separate AdListener hides the shimmer on load and hides the container
 * on failure. The last ad is kept in nativeAd until a newer one arrives or destroyNativeAd is
 * called.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.blocker.screen.BlockerState;

import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.annotation.NonNull;

import app.blocker.screen.AccessChecker;

public class NativeAdManager {
    /**
     * Holds only the latest ad, which is destroyed before it is replaced.
     */
    public  NativeAd nativeAd;


    public void loadNativeAd(Context context, FrameLayout container,  ShimmerFrameLayout shimmerFrameLayout, boolean adHasMedia) {
        // Visibility is decided before the ad checks, which can still hide the container.
        if(BlockerState.helper.shouldShowNativeAd(context)){
            container.setVisibility(View.VISIBLE);
        }else {
            container.setVisibility(View.GONE);
        }

        if (AccessChecker.getInstance(context).isAdsRemoved() || AccessChecker.getInstance(context).isAdsBlocked()) {
            container.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }

        // The ad unit id comes from string resources.
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.native_advance_id));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    // The previous ad is released before the new one is kept, so
                                    // only one is held at a time.
                                    if (NativeAdManager.this.nativeAd != null) {
                                        NativeAdManager.this.nativeAd.destroy();
                                    }
                                    NativeAdManager.this.nativeAd = nativeAd;
                                    NativeAdView adView;
                                    // adHasMedia has to match the inflated layout, because
                                    // populateAdView looks up R.id.ad_media only when it is true.
                                    if (adHasMedia) {
                                        LayoutInflater inflater = LayoutInflater.from(context);
                                        // Inflated without a parent; it is attached to the
                                        // container below.
                                        adView = (NativeAdView) inflater.inflate(R.layout.native_ad_medium, null);
                                    } else
                                    {
                                        LayoutInflater inflater = LayoutInflater.from(context);
                                        adView = (NativeAdView) inflater.inflate(R.layout.native_ad_small, null);
                                    }

                                    populateAdView(nativeAd, adView,adHasMedia);
                                    // removeAllViews makes the new ad replace an earlier ad or a
                                    // placeholder in the container.
                                    container.removeAllViews();
                                    container.addView(adView);
                                }
                            }
                );
        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader =
                builder
                        .withAdListener(new AdListener() {
                            // Only the shimmer is hidden here; the ad view itself is added by the
                            // native callback.
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (shimmerFrameLayout != null) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
                                // On failure the container is hidden, whatever shouldShowNativeAd
                                // returned.
                                container.setVisibility(View.GONE);
                                if (shimmerFrameLayout != null) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The reference is kept after destroy; the next loaded ad destroys whatever it points to
     * again.
     */
    public void destroyNativeAd() {
        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }
    /**
     * Registers each asset view with the NativeAdView so the SDK can track clicks and impressions
     * on them, then fills in the ad's content.
     */
    public void populateAdView(NativeAd nativeAd, NativeAdView adView,boolean adHasMedia) {


        if (adHasMedia) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));



        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (adHasMedia) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }


        // A missing body or call to action is made INVISIBLE so its space is kept, while a missing
        // icon uses GONE so the layout collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }



        // setNativeAd comes after every asset view is registered and filled, so the SDK binds all
        // of them to this ad.
        adView.setNativeAd(nativeAd);
        nativeAd.getMediaContent().getVideoController();


    }


}
