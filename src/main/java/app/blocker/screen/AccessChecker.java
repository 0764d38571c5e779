package app.blocker.screen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Purchase, trial and ad state, kept in the "prefBlockSite" preferences. The purchase flags are
 * written only by the billing callbacks (ActivityPremiumApex, InAppQueryCallback,
 * SubsQueryCallback); every premium gate reads them through the names its caller uses.
 */
public class AccessChecker {
    private static final int MAX_AD_REQUESTS = 3;
    private static final int ACTION_THRESHOLD = 3;
    private static AccessChecker instance;
    private final SharedPreferences prefs;
    private final Context app;

    public AccessChecker(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE);
    }

    /** One per application: a host that starts a new application (a test run) gets a new one. */
    public static synchronized AccessChecker getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) instance = new AccessChecker(context);
        return instance;
    }

    public void setSubscribed(boolean subscribed) { prefs.edit().putBoolean("isSubscribed", subscribed).apply(); }

    public void setInAppPurchased(boolean purchased) { prefs.edit().putBoolean("isInAppPurchased", purchased).apply(); }

    public void setPremiumPurchased(boolean purchased) { setInAppPurchased(purchased); }

    public boolean isSubscribed() { return prefs.getBoolean("isSubscribed", false); }

    /** The lifetime product was bought. */
    public boolean isPurchased() { return prefs.getBoolean("isInAppPurchased", false); }

    public boolean isPremium() { return isPurchased() || isSubscribed(); }

    /** No line writes a trial, so none is active. */
    public boolean isTrial() { return prefs.getBoolean("isTrial", false); }

    public boolean isTrialActive() { return isTrial(); }

    public boolean isTrialExpired() { return !isTrial(); }

    public boolean isAlreadyPurchased() { return isPurchased(); }

    public boolean isBillingSubscribed() { return isSubscribed(); }

    public boolean hasAccess() { return isPremium(); }

    public boolean hasSiteAccess() { return isPremium(); }

    public boolean hasAppAccess() { return isPremium(); }

    public boolean isAccessGranted() { return isPurchased(); }

    public boolean isAlternateAccessGranted() { return isSubscribed(); }

    public boolean isOverlayGranted() { return isSubscribed(); }

    public boolean isServiceEnabled() { return isPurchased(); }

    public boolean hasUsageAccess() { return isSubscribed(); }

    public boolean hasUsageStatsPermission() { return isSubscribed(); }

    public boolean isAccessibilityServiceEnabled() { return isPurchased(); }

    public boolean isBypassed() { return isTrial(); }

    /** The upgrade offer shows while the user has no premium. */
    public boolean isEnabled() { return !isPremium(); }

    public boolean isAdsRemoved() { return isPurchased(); }

    public boolean isAdsBlocked() { return isSubscribed(); }

    public boolean isAdsDisabled() { return isPremium(); }

    public boolean canShowAds() { return !isPremium(); }

    public boolean isBlockingEnabled() { return canShowAds(); }

    public int getMaxAdRequests() { return MAX_AD_REQUESTS; }

    public int getAdLimit() { return MAX_AD_REQUESTS; }

    /** Actions since the last interstitial; one is shown when it reaches the threshold. */
    public int getActionCounter() { return prefs.getInt("actionCounter", 0); }

    public void setActionCounter(int counter) { prefs.edit().putInt("actionCounter", counter).apply(); }

    public int getActionThreshold() { return ACTION_THRESHOLD; }

    public void setState(int counter) { setActionCounter(counter); }

    public void setAccessState(int counter) { setActionCounter(counter); }

    public void updateState(int counter) { setActionCounter(counter); }
}
