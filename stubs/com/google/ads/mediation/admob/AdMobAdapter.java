/* Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads, no registry serves it):
   only the class that network extras are keyed by. */
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
