/*
 * Holds typed references to the ten named children of the app selection list layout and to its
 * RelativeLayout root. inflate creates the view tree without attaching it, can add it to a parent,
 * and then hands the root to bind. bind resolves every child by id in a fixed order and either
 * builds the object or throws. All fields are final and set once, so a binding reflects the views
 * found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class AddAppFocusListBinding implements RootProvider {
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutSelect;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycleViewApps;

    @NonNull
    public final TextView selectAll;

    /**
     * Typed as a LinearLayout, not a TextView, because bind casts the txtNoHistory view to
     * LinearLayout. If the layout changes that element's type, bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout txtNoHistory;

    @NonNull
    public final TextView txtSelected;

    public AddAppFocusListBinding(@NonNull RelativeLayout layoutRoot, @NonNull EditText etSearch,
                                  @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutSelect,
                                  @NonNull LinearLayout layoutSearch,
                                  @NonNull LottieAnimationView lottieAnimationView,
                                  @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleViewApps,
                                  @NonNull TextView selectAll, @NonNull LinearLayout txtNoHistory,
                                  @NonNull TextView txtSelected) {
        this.layoutRoot = layoutRoot;
        this.etSearch = etSearch;
        this.layoutContent = layoutContent;
        this.layoutSelect = layoutSelect;
        this.layoutSearch = layoutSearch;
        this.lottieAnimationView = lottieAnimationView;
        this.progressBar = progressBar;
        this.recycleViewApps = recycleViewApps;
        this.selectAll = selectAll;
        this.txtNoHistory = txtNoHistory;
        this.txtSelected = txtSelected;
    }

    @NonNull
    public RelativeLayout getLayoutRoot() {
        return layoutRoot;
    }

    /**
     * Returns the same RelativeLayout as getLayoutRoot, typed as the general View that
     * RootProvider declares.
     */
    @Override
    @NonNull
    public View getRoot() {
        return layoutRoot;
    }

    @NonNull
    public static AddAppFocusListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAppFocusListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. A non-null parent only supplies layout
        // parameters, and parent.addView below does the attaching, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_app_focus_list_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAppFocusListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id of the
        // lookup that returned null.
        int id;
        // Lookups run in constructor order and stop at the first missing view. For example, if
        // et_search, layoutContent and layoutSelect resolve but layoutsearch does not, id is
        // R.id.layoutsearch when control reaches the throw.
        missingId: {
            id = R.id.et_search;
            // Passes R.id.et_search directly, which is the same value just stored in id.
            EditText etSearch = (EditText) ViewFinder.findChildViewById(rootView, R.id.et_search);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            RelativeLayout layoutContent = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutSelect;
            RelativeLayout layoutSelect = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutSelect == null) {
                break missingId;
            }

            id = R.id.layoutsearch;
            LinearLayout layoutSearch = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycleViewApps;
            RecyclerView recycleViewApps = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recycleViewApps == null) {
                break missingId;
            }

            id = R.id.select_all;
            TextView selectAll = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.txtNoHistory;
            LinearLayout txtNoHistory = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (txtNoHistory == null) {
                break missingId;
            }

            id = R.id.txt_selected;
            TextView txtSelected = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (txtSelected == null) {
                break missingId;
            }

            // The root is cast, not looked up, so bind requires rootView itself to be a
            // RelativeLayout.
            return new AddAppFocusListBinding((RelativeLayout) rootView, etSearch, layoutContent,
                    layoutSelect, layoutSearch, lottieAnimationView, progressBar, recycleViewApps,
                    selectAll, txtNoHistory, txtSelected);
        }
        // getResourceName turns the int id into its full name (package, type and entry) for the
        // message. A missing view therefore reaches callers as a NullPointerException that names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
