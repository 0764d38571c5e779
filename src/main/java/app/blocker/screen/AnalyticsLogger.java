/*
 * Every check takes its answer from other classes and keeps no state: ad permission comes from
 * AccessChecker's premium flags, and connectivity from BlockerState's helper.
 */
package app.blocker.screen;

import android.content.Context;
import android.util.Log;

/** Ad and connectivity checks the screens make before showing ads, and event logging. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static boolean isInternetAvailable(Context context) {
        return BlockerState.helper.isNetworkAvailable(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return AccessChecker.getInstance(context).canShowAds();
    }

    public static boolean canShowAds(Context context) {
        // Ad permission is tested first, so a premium user never reaches the connectivity query.
        return isAdsEnabled(context) && isInternetAvailable(context);
    }

    public static boolean isLoggingEnabled(Context context) {
        return isAdsEnabled(context);
    }

    public static void logEvent(Context context, String event) {
        Log.d("analytics", event);
    }
}
