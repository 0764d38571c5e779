/*
 * Shows a full-screen app-open ad each time the process comes to the foreground, unless the user
 * is premium, the trial has expired, blocking is off, an interstitial is showing, a permission
 * flow is pending, or the tracked activity is a consent, permission, splash or blocked screen.
 * Activity lifecycle callbacks keep currentActivity pointing at the last started activity. The
 * process ON_START event shows a black loading dialog if a fresh ad is cached, then after one
 * second calls tryShowAd, which repeats the same gates and calls showAd. showAd either shows the
 * cached ad or, when none is fresh, runs the dismiss callback and calls loadAd. A loaded ad is
 * reused for up to four hours, and loads are capped by requestCount until resetAdState.
 */
package com.evvirio.website.blocker.app.advertisements;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvirio.website.blocker.app.ActivityUserConsentApex;
import com.evvirio.website.blocker.app.MyApplication;
import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.activites.ActivitySplashApex;
import com.evvirio.website.blocker.app.activites.MainActivity;
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenAppApex;
import com.evvirio.website.blocker.app.blockedscreens.ActivityBlockedScreenSiteApex;
import com.evvirio.website.blocker.app.permissions.ActivityOverlayPermissionApex;
import com.evvirio.website.blocker.app.permissions.ActivityPermissionsApex;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.blocker.ui2.AppBlockingFragment;
import app.ads.InterstitialAdManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.blocker.screen.AccessChecker;

public class AdsAppOpenManagerApex implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final String TAG = "AppOpenAdManager";
    /**
     * The cached ad. It is null before the first load and again after each show or failed show,
     * because an ad object is used once.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Blocks a second load request while one is still in flight; both load callbacks clear it.
     */
    public boolean isLoadingAd = false;
    /**
     * Set just before show and cleared by the dismiss and failure callbacks. While it is true,
     * showAd refuses to run and onActivityStarted does not replace currentActivity.
     */
    public boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load. Its initial 0 never makes an ad look fresh,
     * because appOpenAd is also null then.
     */
    public long loadTime = 0;
    public MyApplication application;
    /**
     * The activity the ad is shown over. It is null after that activity is destroyed.
     */
    public Activity currentActivity;
    public AccessChecker prefs;
    /**
     * Number of loads started since construction or the last resetAdState. It counts failed loads
     * too, because it is incremented when the request goes out.
     */
    public int requestCount = 0;

    /**
     * Kept in fields so onActivityStopped can cancel the pending delayed show.
     */
    public Runnable showRunnable;
    public Handler handler;

    /**
     * Non-null while the black loading screen is up. Every path that closes it also nulls this
     * field, and onMoveToForeground uses that to avoid opening a second dialog.
     */
    public Dialog loadingDialog;

    /**
     * Registers both observers in the constructor. Because MyApplication builds this in onCreate,
     * foreground events are seen from the first activity start.
     */
    public AdsAppOpenManagerApex(MyApplication myApplication) {
        this.application = myApplication;

        prefs = AccessChecker.getInstance(application);

        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // Premium or expired-trial users never see this ad, so nothing is scheduled.
        if (prefs.isPremium() || prefs.isTrialExpired()){
            return;
        }else {
            if (InterstitialAdManager.shownState == 0) {
                if (!MainActivity.Companion.isAwaitingAccessibility() && !MainActivity.Companion.isAwaitingUsageAccess()) {
                    if (!AppBlockingFragment.Companion.getNeedsRefresh()) {
                        // A null currentActivity also passes this check, because instanceof is
                        // false for null.
                        if (!(currentActivity instanceof ActivityUserConsentApex) && !(currentActivity instanceof ActivityOverlayPermissionApex) && !(currentActivity instanceof ActivitySplashApex)
                                && !(currentActivity instanceof ActivityPermissionsApex) && !(currentActivity instanceof ActivityBlockedScreenAppApex) && !(currentActivity instanceof ActivityBlockedScreenSiteApex)) {

                            if (prefs.isBlockingEnabled()) {
                                try {
                                    // The loading dialog appears only when a fresh ad is already
                                    // cached, so the one-second wait has something on screen.
                                    // Without a cached ad, the delayed attempt goes straight to
                                    // showAd, which starts a load instead.
                                    if (isAdAvailable()) {
                                        if (loadingDialog == null) {
                                            showLoadingDialog(currentActivity);
                                        }
                                    }

                                    // A no-argument Handler posts to the calling thread's looper,
                                    // which is the main thread for process lifecycle events.
                                    handler = new Handler();
                                    showRunnable = new Runnable() {
                                        public void run() {

                                            try {
                                                tryShowAd(currentActivity);
                                                // If showAd did not put an ad up, for example
                                                // because none was fresh, the loading dialog would
                                                // stay on screen. Here it is closed.
                                                if (!isShowingAd && loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                    loadingDialog = null;
                                                }
                                                // Runs after every attempt made on this path,
                                                // whether or not an ad appeared.
                                                prefs.setState(0);
                                            } catch (Exception e) {
                                                try {
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                    }
                                                } catch (Exception ex) {
                                                   ex.printStackTrace();
                                                }

                                                // A failed attempt closes the dialog and retries
                                                // once. An exception thrown by this retry is not
                                                // caught here.
                                                tryShowAd(currentActivity);
                                            }
                                        }
                                    };
                                    // The one-second delay gives the activity time to settle.
                                    // onActivityStopped cancels the attempt if the tracked
                                    // activity stops first.
                                    handler.postDelayed(showRunnable, 1000);
                                } catch (Exception e) {
                                    try {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                            loadingDialog = null;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // If scheduling itself threw, the show is tried immediately
                                    // without the delay.
                                    tryShowAd(currentActivity);
                                }


                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats the foreground gates against the given activity, because premium state, permission
     * flags or the current screen may change during the one-second delay. The dismiss callback
     * only closes the loading dialog.
     */
    public final void tryShowAd(@NonNull final Activity activity) {

        if (prefs.isPremium() || prefs.isTrialExpired()){
            return;
        }
        if (InterstitialAdManager.shownState == 0) {
        if (!MainActivity.Companion.isAwaitingAccessibility() && !MainActivity.Companion.isAwaitingUsageAccess()) {
            if (!AppBlockingFragment.Companion.getNeedsRefresh()) {
                if (!(activity instanceof ActivityUserConsentApex) && !(activity instanceof ActivityOverlayPermissionApex) && !(activity instanceof ActivitySplashApex)
                        && !(activity instanceof ActivityPermissionsApex) && !(activity instanceof ActivityBlockedScreenAppApex) && !(activity instanceof ActivityBlockedScreenSiteApex)) {
                    if (prefs.isBlockingEnabled()) {
                        showAd(activity, new AdsAppOpenManagerApex.AdDismissCallback() {
                            @Override
                            public void onDismiss() {

                                try {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
            }
        }
        }
    }

    public final boolean isAdAvailable() {
        // True only for a cached ad younger than 4 hours. An ad loaded at 10:00 is shown at 13:59
        // but treated as missing at 14:00.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }


    public void loadAd(final Context context) {

        // No new request while one is pending or a fresh ad exists. An expired but non-null ad
        // does not stop a reload, and a successful load replaces it.
        if (isLoadingAd || isAdAvailable() || !prefs.isBlockingEnabled()) {
            return;
        }
        AccessChecker accessChecks = AccessChecker.getInstance(context);
        int maxRequests = accessChecks.getAdLimit(); // Maximum number of load requests
        // With a limit of 3, the first three calls send requests and later calls only log, until
        // resetAdState sets the counter back to 0.
        if (requestCount < maxRequests) {
            // Increment the request counter
            Log.d(TAG, "new Req. gone.");
            isLoadingAd = true;
            requestCount++;

            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
            // The ad unit id comes from a string resource, so the request goes to whatever unit
            // that resource names.
            AppOpenAd.load(context, context.getResources().getString(R.string.open_app_id), request, 1, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    // Stamps the load time that wasLoadedWithinHours measures against.
                    loadTime = (new Date()).getTime();
                    Log.d(TAG, "ad loaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the flag lets the next showAd retry, and that retry still counts
                    // against the limit.
                    isLoadingAd = false;
                    Log.d(TAG, "ad failed: " + loadAdError.getMessage());
                }
            });
        } else {
            Log.d(TAG, "Req. counter ended.");
        }

    }

    public final boolean wasLoadedWithinHours(long numHours) {
        // Measures elapsed time from loadTime to now. For numHours 4, the threshold is 3,600,000 ×
        // 4 = 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Called when the ad closes, fails to show, or is not ready, so callers can remove their
     * loading UI on every one of these paths.
     */
    public interface AdDismissCallback {
        void onDismiss();
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAd(@NonNull final Activity activity, @NonNull final AdDismissCallback callback) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d(TAG, "The app open ad is already showing.");
            return;
        }

        // Repeats the premium and trial gate because showAd is public and can be called without
        // going through tryShowAd.
        if (prefs.isPremium() || prefs.isTrialExpired()){
            return;
        }
        // While an interstitial is up, showAd returns without calling the callback. Any loading
        // dialog is then left to the caller, and onMoveToForeground's runnable closes it.
        if (InterstitialAdManager.shownState == 1){
            return;
        } else {

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                // The callback runs first so the caller's loading UI closes at once. The load then
                // prepares an ad for the next foreground.
                Log.d(TAG, "The app open ad is not ready yet.");
                callback.onDismiss();
                loadAd(activity);
                return;
            }
            Log.d(TAG, "Will show ad.");
            // Set the full screen callback to show the ad and load a new one when
            // the current one is dismissed.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.

                            appOpenAd = null;
                            isShowingAd = false;
                            try {
                                if (loadingDialog.isShowing() || loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "ad dismissed.");
                            // The caller is notified before the reload starts, so its UI is
                            // cleared even if the reload returns early.
                            callback.onDismiss();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            try {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.d(TAG, "ad failed to show: " + adError.getMessage());
                            callback.onDismiss();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "ad showed on full screen.");
                        }
                    });
            // Set before show so that a re-entrant call, or an activity started by the ad, sees
            // the ad as already showing.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The activity started while an ad is up is not tracked, so currentActivity stays on the
        // screen the ad covers.
        if (!isShowingAd) {
            currentActivity = activity;

        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // If the user leaves the tracked activity within the one-second window, the scheduled show
        // is dropped rather than fired at a stopped screen.
        if (activity == currentActivity && handler != null && showRunnable != null) {
            handler.removeCallbacks(showRunnable);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Drops the reference so a destroyed activity is not kept alive or used for a later show.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    /**
     * Clears the request count and drops any cached ad. loadTime and isLoadingAd are unchanged, so
     * a load already in flight can still fill appOpenAd afterwards.
     */
    public void resetAdState() {
        requestCount = 0; // Reset the request counter
        if (appOpenAd != null) {
            appOpenAd = null; // Discard the loaded ad
        }
    }


    /**
     * Builds a full-screen, black, untitled dialog with a zoom animation and stores it in
     * loadingDialog, replacing any earlier reference.
     */
    public final void showLoadingDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        try {
            // Window calls are wrapped so that a failure only loses the styling, not the dialog.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        } catch (Exception ignored) {

        }

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.app_open_loading);

        try {
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception ignored) {

        }

        ImageView imageView = loadingDialog.findViewById(R.id.img);
        imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in));

        // Back and outside taps cannot close it. Only the dismiss paths in this class remove it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


}
