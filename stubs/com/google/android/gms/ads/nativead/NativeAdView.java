/* Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads, no registry serves it):
   a plain container that remembers its asset views; the blank ad needs no binding. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * setNativeAd and setStarRatingView do nothing, while the real view registers the ad with its
 * asset views to track clicks and impressions.
 */
public class NativeAdView extends android.widget.FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaView(MediaView mediaView) { this.mediaView = mediaView; }
    public MediaView getMediaView() { return mediaView; }

    public void setHeadlineView(View view) { headlineView = view; }
    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { bodyView = view; }
    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }

    public void setStarRatingView(View view) { }

    public void setNativeAd(NativeAd nativeAd) { }
}
