/*
 * Binds the keyword list layout: a RelativeLayout root and nineteen required children. They
 * include two EditTexts, two AppCompatButtons, a SwitchButton, a RecyclerView, a Lottie view and
 * several containers and labels. inflate produces the view tree and passes it to bind, which
 * resolves each child by id and fails on the first one it cannot find. Every field is final and
 * non-null, so code holding the binding can use any child without null checks.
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
import com.kyleduo.switchbutton.SwitchButton;

public final class AddKeywordFocusListBinding implements RootProvider {
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final AppCompatButton btnUpgrade;

    /**
     * A LinearLayout found under the id deletebtn. Its type follows the cast in bind, not its
     * name.
     */
    @NonNull
    public final LinearLayout deleteBtn;

    @NonNull
    public final EditText edKeyword;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RelativeLayout layoutAbove;

    @NonNull
    public final RelativeLayout layoutAddKeyword;

    @NonNull
    public final RelativeLayout layoutLimit;

    /**
     * A LinearLayout here, while AddAppFocusListBinding casts its layoutSelect view to
     * RelativeLayout. Each binding casts to the type its own layout uses, so the two fields are
     * not interchangeable.
     */
    @NonNull
    public final LinearLayout layoutSelect;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final RecyclerView recycleViewKeywords;

    @NonNull
    public final TextView selectAll;

    @NonNull
    public final SwitchButton switchAnyWhere;

    @NonNull
    public final TextView txtAnywhere;

    @NonNull
    public final TextView txtLimit;

    /**
     * A container rather than a TextView, matching the LinearLayout cast in bind.
     */
    @NonNull
    public final LinearLayout txtNoBlockList;

    @NonNull
    public final TextView txtSelected;

    /**
     * Kept as a plain View. bind looks it up under R.id.view with no cast, so a view of any type
     * with that id is accepted.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Arguments are stored as given. bind passes them in exactly this order, so adding or
     * reordering a field means changing both this parameter list and the bind call.
     */
    public AddKeywordFocusListBinding(@NonNull RelativeLayout layoutRoot,
                                      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnUpgrade,
                                      @NonNull LinearLayout deleteBtn, @NonNull EditText edKeyword,
                                      @NonNull EditText etSearch, @NonNull RelativeLayout layoutAbove,
                                      @NonNull RelativeLayout layoutAddKeyword,
                                      @NonNull RelativeLayout layoutLimit, @NonNull LinearLayout layoutSelect,
                                      @NonNull LinearLayout layoutSearch,
                                      @NonNull LottieAnimationView lottieAnimationView,
                                      @NonNull RecyclerView recycleViewKeywords, @NonNull TextView selectAll,
                                      @NonNull SwitchButton switchAnyWhere, @NonNull TextView txtAnywhere,
                                      @NonNull TextView txtLimit, @NonNull LinearLayout txtNoBlockList,
                                      @NonNull TextView txtSelected, @NonNull View viewDivider) {
        this.layoutRoot = layoutRoot;
        this.btnSave = btnSave;
        this.btnUpgrade = btnUpgrade;
        this.deleteBtn = deleteBtn;
        this.edKeyword = edKeyword;
        this.etSearch = etSearch;
        this.layoutAbove = layoutAbove;
        this.layoutAddKeyword = layoutAddKeyword;
        this.layoutLimit = layoutLimit;
        this.layoutSelect = layoutSelect;
        this.layoutSearch = layoutSearch;
        this.lottieAnimationView = lottieAnimationView;
        this.recycleViewKeywords = recycleViewKeywords;
        this.selectAll = selectAll;
        this.switchAnyWhere = switchAnyWhere;
        this.txtAnywhere = txtAnywhere;
        this.txtLimit = txtLimit;
        this.txtNoBlockList = txtNoBlockList;
        this.txtSelected = txtSelected;
        this.viewDivider = viewDivider;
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
    public static AddKeywordFocusListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddKeywordFocusListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent only supplies layout
        // parameters, and the addView call below attaches, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_keyword_focus_list_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddKeywordFocusListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup survives the break and
        // reaches the message.
        int id;
        // Each check breaks out on null, so only the first missing view is reported. For example,
        // if btnSave and btnUpgrade resolve but deletebtn is absent, the third check breaks with
        // id equal to R.id.deletebtn, and the sixteen later lookups never run.
        missingId: {
            id = R.id.btnSave;
            AppCompatButton btnSave = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnUpgrade;
            AppCompatButton btnUpgrade = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            id = R.id.deletebtn;
            LinearLayout deleteBtn = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.edKeyword;
            EditText edKeyword = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (edKeyword == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.layoutAbove;
            RelativeLayout layoutAbove = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutAbove == null) {
                break missingId;
            }

            id = R.id.layoutAddKeyword;
            RelativeLayout layoutAddKeyword = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutAddKeyword == null) {
                break missingId;
            }

            id = R.id.layoutLimit;
            RelativeLayout layoutLimit = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutLimit == null) {
                break missingId;
            }

            id = R.id.layoutSelect;
            LinearLayout layoutSelect = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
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

            id = R.id.recycleViewKeywords;
            RecyclerView recycleViewKeywords = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recycleViewKeywords == null) {
                break missingId;
            }

            id = R.id.select_all;
            TextView selectAll = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.switchAnyWhere;
            SwitchButton switchAnyWhere = (SwitchButton) ViewFinder.findChildViewById(rootView, id);
            if (switchAnyWhere == null) {
                break missingId;
            }

            id = R.id.txtAnywhere;
            TextView txtAnywhere = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (txtAnywhere == null) {
                break missingId;
            }

            id = R.id.txtLimit;
            TextView txtLimit = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (txtLimit == null) {
                break missingId;
            }

            id = R.id.txtNoBlockList;
            LinearLayout txtNoBlockList = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (txtNoBlockList == null) {
                break missingId;
            }

            id = R.id.txt_selected;
            TextView txtSelected = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (txtSelected == null) {
                break missingId;
            }

            id = R.id.view;
            // With no cast, this check can only fail when no view with that id is found.
            View viewDivider = ViewFinder.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // rootView is cast rather than searched, so it must itself be a RelativeLayout or a
            // ClassCastException is thrown here.
            return new AddKeywordFocusListBinding((RelativeLayout) rootView, btnSave, btnUpgrade,
                    deleteBtn, edKeyword, etSearch, layoutAbove, layoutAddKeyword, layoutLimit, layoutSelect,
                    layoutSearch, lottieAnimationView, recycleViewKeywords, selectAll, switchAnyWhere,
                    txtAnywhere, txtLimit, txtNoBlockList, txtSelected, viewDivider);
        }
        // The int id is turned into its full resource name and appended to the message. A missing
        // view reaches callers as a NullPointerException that names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
