/*
 * Binds the shimmer_layout_banner layout. inflate and inflateAndAttach create the root view and
 * pass it to bind. bind needs one child, the ShimmerFrameLayout found under R.id.shimmereffect,
 * before it builds the instance. The root is cast to RelativeLayout and kept as rootLayout, which
 * both getRootLayout and getRoot return.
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

public final class BannerShimmerBinding
        implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public BannerShimmerBinding(@NonNull RelativeLayout rootLayout,
                                @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static BannerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static BannerShimmerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. addView
        // below does any attaching, and that needs a non-null parent.
        View rootView = inflater.inflate(R.layout.shimmer_layout_banner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    
    @NonNull
    public static BannerShimmerBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view leaves this block and is reported below.
        missingId: {
            id = R.id.shimmereffect;
            // A null result sends control out of the block to the error path, so no field is ever
            // set to null.
            ShimmerFrameLayout shimmerLayout = ViewFinder.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new BannerShimmerBinding((RelativeLayout) rootView, shimmerLayout);
        }
        // getResourceName turns the numeric id back into its resource name, so the message reads
        // as a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
