/* Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, no registry serves it); the stand-in's loads never fail. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
