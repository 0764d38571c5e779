/* Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads, no registry serves it). */
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {}

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
