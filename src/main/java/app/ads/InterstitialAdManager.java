/*
 * Keeps one interstitial ad for the whole process. preloadAd initializes the Mobile Ads SDK and
 * loads an ad, and showAd decides from the access checks and a user-action counter whether to show
 * it. The full-screen callback clears the ad after use and starts the next load. These steps share
 * the cached ad, the loadRequested flag, a request count capped by getMaxAdRequests and the static
 * shownState. A show runs 500 ms after a non-cancelable progress dialog appears, and only the
 * latest load and show listeners are kept.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.blocker.screen.AccessChecker;

import com.evvirio.website.blocker.app.MyApplication;
import com.evvirio.website.blocker.app.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;

public class InterstitialAdManager {

    /**
     * Created on the first getInstance call and cleared by reset, so the next call builds a fresh
     * manager with its counters at zero.
     */
    public static InterstitialAdManager instance;
    /**
     * Set to 1 when an ad goes full screen, and back to 0 after a load, a failed load, a failed
     * show or a dismissal.
     */
    public static int shownState = 0;
    public boolean adLoaded = false;
    /**
     * True from the start of a load until that load fails or the shown ad is dismissed; showAd
     * checks it so it does not start a second load.
     */
    public boolean loadRequested = false;
    public InterstitialAd interstitialAd;
    /**
     * Counts the loads this instance has started; loadInterstitial stops once the count reaches
     * getMaxAdRequests.
     */
    public int requestCount = 0;
    public AdLoadListener loadListener;
    public AdShowListener showListener;
    public Runnable showRunnable;
    public Handler handler;
    public ProgressDialog progressDialog;
    public AccessChecker adSettings;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Dismisses the loading dialog and removes a delayed show that has not run yet, so no ad
     * appears after the caller has moved on.
     */
    public void cancelPending() {
        if (progressDialog != null) progressDialog.dismiss();
        if (handler != null && showRunnable != null) {
            handler.removeCallbacks(showRunnable);
        }
    }

    public void preloadAd(Context context, AdLoadListener listener) {
        // The listener is stored before the null check, so it still receives results of loads
        // started elsewhere.
        this.loadListener = listener;
        if (context == null) return;
        adSettings = AccessChecker.getInstance(context);

        // Removed, blocked or disallowed ads report a failed load at once without initializing the
        // SDK.
        if (adSettings.isAdsRemoved() || adSettings.isAdsBlocked()) {
            if (listener != null) listener.onLoadResult(false);
            return;
        }

        if (!adSettings.canShowAds()) {
            if (listener != null) listener.onLoadResult(false);
            return;
        }

        // The initialization callback loads only when no ad is cached.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                if (interstitialAd == null) {
                    Log.d("interTest", "onInitializationComplete");
                    loadInterstitial(context);
                }
            }
        });


    }

    public final void loadInterstitial(Context context) {
        Log.d("interAdTest", "load called");
        // Once the cap is reached, no further loads happen and no listener is told.
        if (requestCount >= AccessChecker.getInstance(context).getMaxAdRequests()) {
            Log.d("TAG", "loadInterstitial:  request Counter ended ");
            return;
        }


        // When an ad is already cached, nothing is loaded.
        if (interstitialAd == null) {
            Log.d("TAG", "MYIntCon: new req gone");
            loadRequested = true;
            requestCount++;
            InterstitialAd.load(context, context.getString(R.string.interstital_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // The ad is stored and given the full-screen callback, so showing or
                    // dismissing it updates this manager's state.
                    InterstitialAdManager.this.interstitialAd = interstitialAd;
                    adLoaded = true;
                    InterstitialAdManager.this.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    if (loadListener != null) loadListener.onLoadResult(true);
                    Log.d("interAdTest", "Ad Loaded...");
                    shownState = 0;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing loadRequested lets a later showAd start a retry.
                    interstitialAd = null;
                    loadRequested = false;
                    if (loadListener != null) loadListener.onLoadResult(false);
                    Log.d("interAdTest", "Failed to Load...");
                    shownState = 0;
                }
            });
        }
    }

    public void showAd(Context context, AdShowListener listener) {
        this.showListener = listener;
        // adSettings is normally set by preloadAd and is fetched here if showAd runs first.
        if (adSettings == null) adSettings = AccessChecker.getInstance(context);

        if (adSettings.isAdsRemoved() || adSettings.isAdsBlocked()) {
            listener.onShowResult(false);
            return;
        }

        if (!adSettings.canShowAds()) {
            showListener.onShowResult(false);
            Log.d("TAG", "MYIntCon: app purchased");
            return;
        }

        Log.d("interTest", "actionCounter : " + adSettings.getActionCounter());
        Log.d("interTest", "firebase actionCounter : " + adSettings.getActionThreshold());
        // Example: with a threshold of 3 and a counter of 2, the call raises the counter to 3 and
        // reports false; the next call with an ad cached shows it.
        if (adSettings.getActionCounter() >= adSettings.getActionThreshold()) {

            if (interstitialAd != null) {
                // ad is available
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The dialog covers the 500 ms delay, and the runnable dismisses it just
                    // before showing.
                    showLoadingDialog(context);
                    handler = new Handler();
                    showRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (progressDialog != null) progressDialog.dismiss();
                                Log.d("TAG", "MYIntCon: ad shown");
                                // The cast needs an Activity; any exception here is reported to
                                // the show listener as a failed show.
                                interstitialAd.show((Activity) context);
                            } catch (Exception e) {
                                showListener.onShowResult(false);
                            }
                        }
                    };
                    handler.postDelayed(showRunnable, 500);
                } catch (Exception e) {
                    if (progressDialog != null) progressDialog.dismiss();
                    if (showListener != null) showListener.onShowResult(false);
                }
            } else {
                // ad is not available
                showListener.onShowResult(false);
                // With no ad cached, failure is reported now and a load starts for a later call,
                // unless one is already in flight.
                if (!loadRequested) {
                    Log.d("TAG", "MYIntCon: load req from showMethod");
                    loadInterstitial(context);
                }
            }
        }
        else {
            // user action counter is not reached
            adSettings.setActionCounter(adSettings.getActionCounter() + 1);
            showListener.onShowResult(false);
            Log.d("TAG", "MYIntCon: user action counter not reached");
        }

    }


    public final void showLoadingDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading AD, Please wait.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }


    /**
     * Each show-ending callback clears the cached ad, because an interstitial can be shown only
     * once.
     */
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            interstitialAd = null;
            shownState = 1;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            interstitialAd = null;
            adLoaded = false;
            shownState = 0;
            if (showListener != null) showListener.onShowResult(false);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            interstitialAd = null;
            adLoaded = false;
            shownState = 0;
            loadRequested = false;
            // A dismissal counts as a successful show; the next ad then loads with the application
            // context, within the request cap.
            if (showListener != null) showListener.onShowResult(true);
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            loadInterstitial(MyApplication.getInstance());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }
    };

    /**
     * Only requestCount is cleared on this instance; anyone still holding the old reference keeps
     * its other state.
     */
    public void reset() {
        requestCount = 0;
        if (instance != null) instance = null;
    }

    /**
     * Receives true when an ad has loaded and false when loading was skipped or failed.
     */
    public interface AdLoadListener {
        void onLoadResult(boolean success);
    }

    public interface AdShowListener {
        void onShowResult(boolean success);
    }
}
