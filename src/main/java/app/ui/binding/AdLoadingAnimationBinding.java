/*
 * Wraps the ad loading layout. inflate builds the view tree and bind finds its one
 * ShimmerFrameLayout child. The result exposes the RelativeLayout root and that shimmer view as
 * final fields. Callers either inflate through this class or pass an already inflated root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AdLoadingAnimationBinding implements RootProvider {
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    public AdLoadingAnimationBinding(@NonNull RelativeLayout layoutRoot,
                                     @NonNull ShimmerFrameLayout shimmer) {
        this.layoutRoot = layoutRoot;
        this.shimmer = shimmer;
    }

    @NonNull
    public RelativeLayout getLayoutRoot() {
        return layoutRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return layoutRoot;
    }

    @NonNull
    public static AdLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so a non-null parent only supplies layout
        // parameters. Attaching happens below, which needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ad_loading_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLoadingAnimationBinding bind(@NonNull View rootView) {
        int id;
        // If shimmer is missing, the break leaves this block with id still set, so the exception
        // names that resource. A root that is not a RelativeLayout fails the cast with
        // ClassCastException instead.
        missingId: {
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            return new AdLoadingAnimationBinding((RelativeLayout) rootView, shimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
