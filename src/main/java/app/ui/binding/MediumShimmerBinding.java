/*
 * Binds the shimmer_layout_medium layout, whose top view is a ShimmerFrameLayout holding native-ad
 * views from the Google Mobile Ads library. Those views are an icon, body, call to action,
 * headline, MediaView, star rating and one more label. inflate and inflateAndAttach create the
 * root and pass it to bind. bind looks up the seven children in order and builds the instance only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class MediumShimmerBinding
        implements RootProvider {
    @NonNull
    public final ShimmerFrameLayout rootLayout;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView callToActionText;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final RatingBar starsRating;

    /**
     * This is the same object as rootLayout, because both come from casting the root view in bind.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final TextView auxiliaryText;

    public MediumShimmerBinding(@NonNull ShimmerFrameLayout rootLayout,
                                @NonNull ImageView adIcon,
                                @NonNull TextView bodyText,
                                @NonNull TextView callToActionText,
                                @NonNull TextView headlineText,
                                @NonNull MediaView mediaView,
                                @NonNull RatingBar starsRating,
                                @NonNull ShimmerFrameLayout shimmerContainer,
                                @NonNull TextView auxiliaryText) {
        this.rootLayout = rootLayout;
        this.adIcon = adIcon;
        this.bodyText = bodyText;
        this.callToActionText = callToActionText;
        this.headlineText = headlineText;
        this.mediaView = mediaView;
        this.starsRating = starsRating;
        this.shimmerContainer = shimmerContainer;
        this.auxiliaryText = auxiliaryText;
    }

    @NonNull
    public ShimmerFrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootLayout widened to View, matching getRootLayout.
        return rootLayout;
    }
    
    @NonNull
    public static MediumShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MediumShimmerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent, if given, only supplies layout params. Attaching is done on the next lines
        // and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.shimmer_layout_medium, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    
    @NonNull
    public static MediumShimmerBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that a break leaves it naming the missing view.
        int id;
        // Any missing view leaves this block and is reported below.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adIcon = ViewFinder.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView bodyText = ViewFinder.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            TextView callToActionText = ViewFinder.findChildViewById(rootView, id);
            if (callToActionText == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView headlineText = ViewFinder.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            id = R.id.ad_media;
            // MediaView comes from the Google Mobile Ads library and is found the same way as the
            // framework views.
            MediaView mediaView = ViewFinder.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar starsRating = ViewFinder.findChildViewById(rootView, id);
            if (starsRating == null) {
                break missingId;
            }

            // The cast runs between lookups. A root that is not a ShimmerFrameLayout throws
            // ClassCastException before textView8 is checked, even if that view is missing.
            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

            id = R.id.textView8;
            TextView auxiliaryText = ViewFinder.findChildViewById(rootView, id);
            if (auxiliaryText == null) {
                break missingId;
            }

            // rootView is cast a second time here, so rootLayout and shimmerContainer refer to one
            // view.
            return new MediumShimmerBinding((ShimmerFrameLayout) rootView, adIcon, bodyText,
                    callToActionText, headlineText, mediaView, starsRating, shimmerContainer,
                    auxiliaryText);
        }
        // The message names only the first missing view in lookup order. For example, if ad_body
        // and ad_stars are both absent, it names ad_body.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
