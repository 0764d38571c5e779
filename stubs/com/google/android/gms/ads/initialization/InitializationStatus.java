/* Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads, no registry serves it). */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
