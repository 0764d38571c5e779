/*
 * Binds the activity_insights_apex layout, holding the root plus eleven required members in final
 * fields. One of those members is itself a binding: the view under R.id.layoutShimmer is passed to
 * AdLoadingAnimationBinding.bind and stored as shimmer. inflate and inflateAndAttach create the
 * root and end in bind. bind checks each id in order and calls the constructor only after every
 * lookup has returned a view. A missing child aborts with a NullPointerException that names its
 * resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class InsightsBinding
        implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final RelativeLayout bottomAdLayout;

    /**
     * This is a nested binding rather than a view, built from the view found under
     * R.id.layoutShimmer.
     */
    @NonNull
    public final AdLoadingAnimationBinding shimmer;

    @NonNull
    public final RelativeLayout spinnerLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView totalUsageText;

    @NonNull
    public final TextView usageStatusText;

    public InsightsBinding(@NonNull RelativeLayout rootLayout,
                           @NonNull ImageView imageView,
                           @NonNull ImageView backImageView,
                           @NonNull LinearLayout adLayout,
                           @NonNull RelativeLayout bottomAdLayout,
                           @NonNull AdLoadingAnimationBinding shimmer,
                           @NonNull RelativeLayout spinnerLayout,
                           @NonNull RelativeLayout titleLayout,
                           @NonNull RecyclerView recyclerView,
                           @NonNull Spinner spinner,
                           @NonNull TextView totalUsageText,
                           @NonNull TextView usageStatusText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.backImageView = backImageView;
        this.adLayout = adLayout;
        this.bottomAdLayout = bottomAdLayout;
        this.shimmer = shimmer;
        this.spinnerLayout = spinnerLayout;
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.totalUsageText = totalUsageText;
        this.usageStatusText = usageStatusText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as View for RootProvider.
        return rootLayout;
    }
    
    @NonNull
    public static InsightsBinding inflate(@NonNull LayoutInflater inflater) {
        // Binds a detached root. With a null parent, the layout_ attributes on the top element are
        // not turned into layout params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static InsightsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach stays false so that inflate returns the layout's root rather than the parent.
        // That is why parent must be non-null whenever attachToParent is true: addView is called
        // on it next.
        View rootView = inflater.inflate(R.layout.activity_insights_apex, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    
    @NonNull
    public static InsightsBinding bind(@NonNull View rootView) {
        // Tracks the id under test so the error path can name it after a break.
        int id;
        // Any missing view leaves this block and is reported below.
        missingId: {
            id = R.id.img;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView backImageView = ViewFinder.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.layoutAd;
            LinearLayout adLayout = ViewFinder.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.layoutBottomAd;
            RelativeLayout bottomAdLayout = ViewFinder.findChildViewById(rootView, id);
            if (bottomAdLayout == null) {
                break missingId;
            }

            id = R.id.layoutShimmer;
            // Looked up as a plain View because only the nested binding uses it. The field keeps
            // the binding, not this view.
            View layoutShimmer = ViewFinder.findChildViewById(rootView, id);
            if (layoutShimmer == null) {
                break missingId;
            }
            final AdLoadingAnimationBinding shimmer;
            // Leaves checking of the shimmer subtree to AdLoadingAnimationBinding.bind. Any
            // exception it throws propagates straight out of this method. It does not break out of
            // the block, so it never becomes this method's missing-id message.
            shimmer = AdLoadingAnimationBinding.bind(layoutShimmer);

            id = R.id.layoutSpinner;
            RelativeLayout spinnerLayout = ViewFinder.findChildViewById(rootView, id);
            if (spinnerLayout == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout titleLayout = ViewFinder.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewFinder.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.tv_totalUsage;
            TextView totalUsageText = ViewFinder.findChildViewById(rootView, id);
            if (totalUsageText == null) {
                break missingId;
            }

            id = R.id.tv_UsageStatus;
            TextView usageStatusText = ViewFinder.findChildViewById(rootView, id);
            if (usageStatusText == null) {
                break missingId;
            }

            // The root cast comes only after every lookup. A top view that is not a RelativeLayout
            // throws ClassCastException here, not the missing-id exception.
            return new InsightsBinding((RelativeLayout) rootView, imageView, backImageView,
                    adLayout, bottomAdLayout, shimmer, spinnerLayout, titleLayout, recyclerView,
                    spinner, totalUsageText, usageStatusText);
        }
        // Only the first failure in lookup order is reported. For example, if img and spinner are
        // both absent, the message names img, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
