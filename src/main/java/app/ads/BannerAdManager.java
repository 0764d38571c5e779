/*
 * Loads an anchored adaptive banner into a caller's LinearLayout and hides both the layout and its
 * shimmer placeholder when the access checks rule ads out. The banner width comes from the
 * container's width in density-independent units. Each load destroys the previous AdView and
 * builds a new one, optionally as a collapsible banner. A listener swaps the placeholder for the
 * banner on success or hides both on failure.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.blocker.screen.AccessChecker;

import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import androidx.annotation.NonNull;

public class BannerAdManager {
    public final Context context;
    /**
     * Holds only the most recent banner; loadBanner replaces it on every call that gets past the
     * access checks.
     */
    public AdView bannerView;



    public BannerAdManager(Context context) {
        this.context = context;
    }

    /**
     * The reference is left in place; loadBanner overwrites it right after calling this.
     */
    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public final AdSize computeAdSize(LinearLayout container) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        // The width is 0 before the container has been laid out, so the full screen width is used
        // instead.
        float widthPixels = container.getWidth();
        if (widthPixels == 0) {
            widthPixels = displayMetrics.widthPixels;
        }

        // Example: 1080 px at density 2.75 gives 392.7, and the cast truncates it to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public void loadBanner(LinearLayout container,ShimmerFrameLayout shimmerFrameLayout ,  boolean isCollapsibleActive) {
    // Either flag hides both views and skips the request, and any earlier banner is left as it is.
    if(AccessChecker.getInstance(context).isAdsRemoved() || AccessChecker.getInstance(context).isAdsBlocked()){
        container.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
return;
    }
        AdSize adSize = computeAdSize(container);

        // Releasing the previous banner first keeps only one live AdView per manager.
        destroyBanner();
        bannerView = new AdView(context);
        bannerView.setAdUnitId(context.getString(R.string.banner_id));
        AdSize defaultSize = AdSize.BANNER;
        bannerView.setAdSize(adSize);

        AdRequest adRequest;
        // The "collapsible" extra with value "bottom" goes to the AdMob adapter to ask for a
        // banner that collapses toward the bottom edge.
        if (isCollapsibleActive) {
            Bundle extras = new Bundle();
            String collapsibleValue = "bottom";
            extras.putString("collapsible", collapsibleValue);
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        bannerView.loadAd(adRequest);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("bannerAdsTest", "ad loaded");
                // The banner is attached only after it loads, so the shimmer shows until then;
                // removeAllViews drops an earlier banner from the container.
                shimmerFrameLayout.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(bannerView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("bannerAdsTest", "failedToLoad : " + loadAdError.getMessage());
                // On failure both views are hidden, so the ad slot takes no space.
                shimmerFrameLayout.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }
        });
    }

}
