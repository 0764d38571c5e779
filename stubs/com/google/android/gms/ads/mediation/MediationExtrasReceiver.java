/* Stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver (Google Mobile Ads, no registry serves it):
   the type AdRequest.Builder.addNetworkExtrasBundle takes adapter classes by. */
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
