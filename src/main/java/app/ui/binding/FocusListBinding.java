/*
 * Binds the fragment_focus_list_apex layout, collecting the root and eleven required child views
 * into final fields: buttons, a search field, a list, an animation and several labels. Creation
 * always ends in bind. inflate delegates to inflateAndAttach, which inflates without attaching,
 * adds the root to a parent itself if asked, and then calls bind. bind looks up the children one
 * by one in a fixed order and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class FocusListBinding
        implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout addButton;

    @NonNull
    public final LinearLayout deleteButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout selectLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * This is the RecyclerView under R.id.recycleViewKeywords, handed out as found. No adapter or
     * layout manager is set here.
     */
    @NonNull
    public final RecyclerView keywordsRecycler;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView guideText;

    /**
     * The field is typed LinearLayout even though its id is txtNoBlockList. The layout must give
     * that id to a LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout noBlockListLayout;

    @NonNull
    public final TextView selectedText;

    public FocusListBinding(@NonNull RelativeLayout rootLayout,
                            @NonNull LinearLayout addButton,
                            @NonNull LinearLayout deleteButton,
                            @NonNull EditText searchInput,
                            @NonNull LinearLayout selectLayout,
                            @NonNull LinearLayout searchLayout,
                            @NonNull LottieAnimationView animationView,
                            @NonNull RecyclerView keywordsRecycler,
                            @NonNull TextView selectAllText,
                            @NonNull TextView guideText,
                            @NonNull LinearLayout noBlockListLayout,
                            @NonNull TextView selectedText) {
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
        this.searchInput = searchInput;
        this.selectLayout = selectLayout;
        this.searchLayout = searchLayout;
        this.animationView = animationView;
        this.keywordsRecycler = keywordsRecycler;
        this.selectAllText = selectAllText;
        this.guideText = guideText;
        this.noBlockListLayout = noBlockListLayout;
        this.selectedText = selectedText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view as getRootLayout, widened to View for RootProvider callers.
        return rootLayout;
    }
    
    @NonNull
    public static FocusListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached, and the layout_ attributes on its top element
        // get no parent from which to build layout params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FocusListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is forced to false so that inflate returns the layout's own root. With true it
        // would return the parent, and bind would then search the wrong view.
        View rootView = inflater.inflate(R.layout.fragment_focus_list_apex, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    
    @NonNull
    public static FocusListBinding bind(@NonNull View rootView) {
        // Holds the id checked most recently, which is the one reported if the block is left
        // early.
        int id;
        // Any missing view leaves this block and is reported below.
        missingId: {
            id = R.id.addbtn;
            // The result is assigned without a cast, so the view under each id must have the type
            // declared on the left.
            LinearLayout addButton = ViewFinder.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.deletebtn;
            LinearLayout deleteButton = ViewFinder.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText searchInput = ViewFinder.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.layoutSelect;
            LinearLayout selectLayout = ViewFinder.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.layoutsearch;
            LinearLayout searchLayout = ViewFinder.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.recycleViewKeywords;
            RecyclerView keywordsRecycler = ViewFinder.findChildViewById(rootView, id);
            if (keywordsRecycler == null) {
                break missingId;
            }

            id = R.id.select_all;
            TextView selectAllText = ViewFinder.findChildViewById(rootView, id);
            if (selectAllText == null) {
                break missingId;
            }

            id = R.id.txtGuide;
            TextView guideText = ViewFinder.findChildViewById(rootView, id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.txtNoBlockList;
            LinearLayout noBlockListLayout = ViewFinder.findChildViewById(rootView, id);
            if (noBlockListLayout == null) {
                break missingId;
            }

            id = R.id.txt_selected;
            TextView selectedText = ViewFinder.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            // The root is cast, not looked up. A top view that is not a RelativeLayout throws
            // ClassCastException here, after all child lookups have passed.
            return new FocusListBinding((RelativeLayout) rootView, addButton, deleteButton,
                    searchInput, selectLayout, searchLayout, animationView, keywordsRecycler,
                    selectAllText, guideText, noBlockListLayout, selectedText);
        }
        // Only the first missing id in lookup order is reported. For example, if both et_search
        // and txt_selected are absent, the message names et_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
