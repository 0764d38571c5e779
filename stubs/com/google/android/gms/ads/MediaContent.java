/* Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads, no registry serves it). */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
