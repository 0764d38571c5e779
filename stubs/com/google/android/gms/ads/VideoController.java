/* Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads, no registry serves it): controls no video. */
package com.google.android.gms.ads;

public final class VideoController {
}
