/*
 * Binds the small shimmer placeholder layout for a native ad, shimmer_layout_small. Its root
 * ShimmerFrameLayout holds an app icon, a headline, two body texts, a call-to-action text and a
 * MediaView. Both inflate overloads end in bind, which looks up those six children in order. If
 * all exist, bind builds the binding; otherwise it throws a NullPointerException naming the first
 * id that was not found. The root must itself be a ShimmerFrameLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAdShimmerBinding implements RootProvider {
    @NonNull
    public final ShimmerFrameLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView body2;

    @NonNull
    public final TextView callToAction;

    @NonNull
    public final TextView headline;

    /**
     * Typed as the ads library's MediaView, so the element with id ad_media must be that view
     * class for the binding to be usable.
     */
    @NonNull
    public final MediaView mediaView;

    /**
     * Refers to the same object as rootView, not to a child. No lookup is made for it, so it can
     * never be the id named in the missing-view error.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * rootView and shimmerLayout are separate parameters, but bind passes the same cast root for
     * both. Code may treat them as interchangeable.
     */
    public NativeAdShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ImageView appIcon,
            @NonNull TextView body, @NonNull TextView body2, @NonNull TextView callToAction,
            @NonNull TextView headline, @NonNull MediaView mediaView,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.body = body;
        this.body2 = body2;
        this.callToAction = callToAction;
        this.headline = headline;
        this.mediaView = mediaView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns rootView, so it yields the same object as getRoot and the shimmerLayout field,
     * without a cast.
     */
    @NonNull
    public ShimmerFrameLayout getShimmerLayout() {
        return rootView;
    }

    @NonNull
    public static NativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true, parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.shimmer_layout_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdShimmerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids carry an ad_ prefix that the field names drop. For example, ad_app_icon
            // binds to appIcon and ad_body2 to body2.
            id = R.id.ad_app_icon;
            ImageView appIcon = ViewFinder.findChildViewById(rootView, R.id.ad_app_icon);
            if (appIcon != null) {
                id = R.id.ad_body;
                TextView body = ViewFinder.findChildViewById(rootView, R.id.ad_body);
                if (body != null) {
                    id = R.id.ad_body2;
                    TextView body2 = ViewFinder.findChildViewById(rootView, R.id.ad_body2);
                    if (body2 != null) {
                        id = R.id.ad_call_to_action;
                        TextView callToAction = ViewFinder.findChildViewById(rootView, R.id.ad_call_to_action);
                        if (callToAction != null) {
                            id = R.id.ad_headline;
                            TextView headline = ViewFinder.findChildViewById(rootView, R.id.ad_headline);
                            if (headline != null) {
                                id = R.id.ad_media;
                                MediaView mediaView = ViewFinder.findChildViewById(rootView, R.id.ad_media);
                                if (mediaView != null) {
                                    // The root is taken as the shimmer layout only after all six
                                    // children are found. A root of another type fails here with a
                                    // ClassCastException.
                                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
                                    return new NativeAdShimmerBinding((ShimmerFrameLayout) rootView, appIcon, body, body2, callToAction, headline, mediaView, shimmerLayout);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. id still names that lookup, for example
            // ad_headline when the four views before it exist.
            break missingId;
        }
        // getResourceName gives "package:type/entry", e.g.
        // "com.evvirio.website.blocker.app:id/ad_media" when the media view is the first one absent.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
