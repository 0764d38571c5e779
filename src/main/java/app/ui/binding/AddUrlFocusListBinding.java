/*
 * Gives typed access to the views of the fragment_add_u_r_l_focus_list_apex layout: a URL entry
 * field, a search field, a RecyclerView list, a Lottie animation, selection and limit texts, and
 * save, upgrade and delete controls. An inflate overload inflates the layout and passes the root
 * to bind, or a caller passes an existing root to bind directly. bind resolves 17 children in a
 * fixed order and throws at the first missing one, so each returned instance has all 18 fields
 * non-null. getRoot and getRootLayout return the same root RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class AddUrlFocusListBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout aboveLayout;
    @NonNull
    public final RelativeLayout addUrlLayout;
    @NonNull
    public final RelativeLayout limitLayout;
    /**
     * A LinearLayout, not a Button, looked up under R.id.deletebtn.
     */
    @NonNull
    public final LinearLayout deleteButton;
    @NonNull
    public final AppCompatButton upgradeButton;
    /**
     * urlEditText comes from R.id.ed_url and searchEditText from R.id.et_search; both are
     * EditTexts, so the constructor cannot tell them apart by type.
     */
    @NonNull
    public final EditText urlEditText;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final LinearLayout selectLayout;
    @NonNull
    public final LinearLayout searchLayout;
    /**
     * Cast to LottieAnimationView from the Lottie library; bind only checks that the view exists
     * and does not start or configure any animation.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RecyclerView urlRecyclerView;
    /**
     * saveButton and upgradeButton are both AppCompatButtons, taken from R.id.btnSave and
     * R.id.btnUpgrade.
     */
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final TextView limitText;
    /**
     * A LinearLayout, looked up under R.id.txtNoBlockList.
     */
    @NonNull
    public final LinearLayout noBlockListLayout;
    @NonNull
    public final TextView selectedText;
    /**
     * The view under R.id.view, kept as a plain View with no cast, so any widget type there
     * satisfies bind.
     */
    @NonNull
    public final View separator;

    /**
     * Parameter order differs from field order: saveButton and upgradeButton come first, then
     * deleteButton, the two EditTexts and the three RelativeLayouts. With two EditTexts, four
     * RelativeLayouts, four LinearLayouts and three TextViews among the parameters, a swapped pair
     * of the same type still compiles, so callers must follow this list, as bind does.
     */
    public AddUrlFocusListBinding(@NonNull RelativeLayout rootLayout,
                                  @NonNull AppCompatButton saveButton,
                                  @NonNull AppCompatButton upgradeButton,
                                  @NonNull LinearLayout deleteButton,
                                  @NonNull EditText urlEditText,
                                  @NonNull EditText searchEditText,
                                  @NonNull RelativeLayout aboveLayout,
                                  @NonNull RelativeLayout addUrlLayout,
                                  @NonNull RelativeLayout limitLayout,
                                  @NonNull LinearLayout selectLayout,
                                  @NonNull LinearLayout searchLayout,
                                  @NonNull LottieAnimationView lottieView,
                                  @NonNull RecyclerView urlRecyclerView,
                                  @NonNull TextView selectAllText,
                                  @NonNull TextView limitText,
                                  @NonNull LinearLayout noBlockListLayout,
                                  @NonNull TextView selectedText,
                                  @NonNull View separator) {
        // Assignments are by name, so the differing parameter order has no effect once the values
        // arrive here.
        this.rootLayout = rootLayout;
        this.aboveLayout = aboveLayout;
        this.addUrlLayout = addUrlLayout;
        this.limitLayout = limitLayout;
        this.deleteButton = deleteButton;
        this.upgradeButton = upgradeButton;
        this.urlEditText = urlEditText;
        this.searchEditText = searchEditText;
        this.selectLayout = selectLayout;
        this.searchLayout = searchLayout;
        this.lottieView = lottieView;
        this.urlRecyclerView = urlRecyclerView;
        this.saveButton = saveButton;
        this.selectAllText = selectAllText;
        this.limitText = limitText;
        this.noBlockListLayout = noBlockListLayout;
        this.selectedText = selectedText;
        this.separator = separator;
    }

    /**
     * Resolves 17 children of rootView and builds the binding from them, or throws without
     * building anything.
     */
    @NonNull
    public static AddUrlFocusListBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its resource ID into id, then looks the view up, and the next step runs
        // only inside the non-null branch. A null ends the chain and control leaves the block with
        // id naming that view. For example, if R.id.recycleViewUrl is missing, the lookups for
        // select_all through view are skipped and the exception names recycleViewUrl.
        missingId: {
            id = R.id.btnSave;
            AppCompatButton saveButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (saveButton != null) {
                id = R.id.btnUpgrade;
                AppCompatButton upgradeButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
                if (upgradeButton != null) {
                    id = R.id.deletebtn;
                    LinearLayout deleteButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                    if (deleteButton != null) {
                        id = R.id.ed_url;
                        EditText urlEditText = (EditText) ViewFinder.findChildViewById(rootView, id);
                        if (urlEditText != null) {
                            id = R.id.et_search;
                            EditText searchEditText = (EditText) ViewFinder.findChildViewById(rootView, id);
                            if (searchEditText != null) {
                                id = R.id.layoutAbove;
                                RelativeLayout aboveLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                if (aboveLayout != null) {
                                    id = R.id.layoutAddURL;
                                    RelativeLayout addUrlLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                    if (addUrlLayout != null) {
                                        id = R.id.layoutLimit;
                                        RelativeLayout limitLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                        if (limitLayout != null) {
                                            id = R.id.layoutSelect;
                                            LinearLayout selectLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                            if (selectLayout != null) {
                                                id = R.id.layoutsearch;
                                                LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                if (searchLayout != null) {
                                                    id = R.id.lottieAnimationView;
                                                    LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
                                                    if (lottieView != null) {
                                                        id = R.id.recycleViewUrl;
                                                        RecyclerView urlRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                                                        if (urlRecyclerView != null) {
                                                            id = R.id.select_all;
                                                            TextView selectAllText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                            if (selectAllText != null) {
                                                                id = R.id.txtLimit;
                                                                TextView limitText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (limitText != null) {
                                                                    id = R.id.txtNoBlockList;
                                                                    LinearLayout noBlockListLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                    if (noBlockListLayout != null) {
                                                                        id = R.id.txt_selected;
                                                                        TextView selectedText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (selectedText != null) {
                                                                            id = R.id.view;
                                                                            // No cast is needed here because the separator field
                                                                            // is typed View.
                                                                            View separator = ViewFinder.findChildViewById(rootView, id);
                                                                            if (separator != null) {
                                                                                // rootView is cast to RelativeLayout, so a different
                                                                                // top element throws ClassCastException. The
                                                                                // arguments appear in the same order as the lookups,
                                                                                // which matches the constructor's parameter list.
                                                                                return new AddUrlFocusListBinding((RelativeLayout) rootView,
                                                                                    saveButton, upgradeButton, deleteButton, urlEditText, searchEditText,
                                                                                    aboveLayout, addUrlLayout, limitLayout, selectLayout, searchLayout,
                                                                                    lottieView, urlRecyclerView, selectAllText, limitText,
                                                                                    noBlockListLayout, selectedText, separator);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the int ID into
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AddUrlFocusListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddUrlFocusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root that bind needs; a non-null
        // parent only supplies layout parameters until addView attaches the view below.
        View inflate = inflater.inflate(R.layout.fragment_add_u_r_l_focus_list_apex, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Same object as getRootLayout, widened to View for RootProvider.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
