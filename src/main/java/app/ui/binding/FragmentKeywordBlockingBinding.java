/*
 * Exposes the views of the fragment_keyword_blocking_apex layout as final typed fields: a
 * RelativeLayout root holding buttons, two text inputs, a RecyclerView, a switch, a Lottie view,
 * containers and labels. A binding is created either by calling bind on an existing view or by
 * inflate or inflateAndAttach, which inflate the layout and then call bind. bind checks twenty
 * child ids in a fixed order and throws a NullPointerException naming the first one not found, so
 * it never returns a binding with a null field. Only root is taken from rootView itself; every
 * other field comes from an id lookup.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class FragmentKeywordBlockingBinding implements RootProvider {
	@NonNull
	public final RelativeLayout root;

	@NonNull
	public final AppCompatButton btnSave;

	@NonNull
	public final AppCompatButton btnTry;

	@NonNull
	public final AppCompatButton btnUpgrade;

	/**
	 * Bound from the id deletebtn and typed as LinearLayout rather than as a button class.
	 */
	@NonNull
	public final LinearLayout deleteBtn;

	/**
	 * keywordInput comes from the id edKeyword and searchInput from et_search; the field names do
	 * not follow the ids, so check bind before renaming either one.
	 */
	@NonNull
	public final EditText keywordInput;

	@NonNull
	public final EditText searchInput;

	@NonNull
	public final LinearLayout layoutAddKeyword;

	@NonNull
	public final RelativeLayout layoutLimit;

	@NonNull
	public final LinearLayout layoutSelect;

	@NonNull
	public final RelativeLayout layoutTop;

	@NonNull
	public final RelativeLayout layoutTryOut;

	/**
	 * Bound from the id layoutsearch, all in lower case, unlike the field's layoutSearch spelling.
	 */
	@NonNull
	public final LinearLayout layoutSearch;

	@NonNull
	public final LottieAnimationView animationView;

	/**
	 * Bound from the id recycleViewKeywords.
	 */
	@NonNull
	public final RecyclerView keywordsRecycler;

	@NonNull
	public final TextView selectAll;

	@NonNull
	public final SwitchCompat switchAnyWhere;

	/**
	 * Bound from the id txtLimit.
	 */
	@NonNull
	public final TextView limitText;

	/**
	 * Despite its txt prefix, this is a LinearLayout container bound from the id txtNoBlockList,
	 * so it cannot be treated as a TextView.
	 */
	@NonNull
	public final LinearLayout txtNoBlockList;

	@NonNull
	public final TextView txtSelected;

	@NonNull
	public final TextView txtTryOut;

	/**
	 * Assigns the arguments to fields without validation. The parameter order must match the call
	 * in bind, where many adjacent parameters share a type such as AppCompatButton, EditText or
	 * RelativeLayout, so a swap would still compile.
	 */
	public FragmentKeywordBlockingBinding(@NonNull RelativeLayout root,
			@NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnTry,
			@NonNull AppCompatButton btnUpgrade, @NonNull LinearLayout deleteBtn,
			@NonNull EditText keywordInput, @NonNull EditText searchInput,
			@NonNull LinearLayout layoutAddKeyword, @NonNull RelativeLayout layoutLimit,
			@NonNull LinearLayout layoutSelect, @NonNull RelativeLayout layoutTop,
			@NonNull RelativeLayout layoutTryOut, @NonNull LinearLayout layoutSearch,
			@NonNull LottieAnimationView animationView, @NonNull RecyclerView keywordsRecycler,
			@NonNull TextView selectAll, @NonNull SwitchCompat switchAnyWhere,
			@NonNull TextView limitText, @NonNull LinearLayout txtNoBlockList,
			@NonNull TextView txtSelected, @NonNull TextView txtTryOut) {
		this.root = root;
		this.btnSave = btnSave;
		this.btnTry = btnTry;
		this.btnUpgrade = btnUpgrade;
		this.deleteBtn = deleteBtn;
		this.keywordInput = keywordInput;
		this.searchInput = searchInput;
		this.layoutAddKeyword = layoutAddKeyword;
		this.layoutLimit = layoutLimit;
		this.layoutSelect = layoutSelect;
		this.layoutTop = layoutTop;
		this.layoutTryOut = layoutTryOut;
		this.layoutSearch = layoutSearch;
		this.animationView = animationView;
		this.keywordsRecycler = keywordsRecycler;
		this.selectAll = selectAll;
		this.switchAnyWhere = switchAnyWhere;
		this.limitText = limitText;
		this.txtNoBlockList = txtNoBlockList;
		this.txtSelected = txtSelected;
		this.txtTryOut = txtTryOut;
	}

	@NonNull
	public RelativeLayout getRootLayout() {
		return root;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static FragmentKeywordBlockingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAndAttach(inflater, null, false);
	}

	@NonNull
	public static FragmentKeywordBlockingBinding inflateAndAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout resource is fragment_keyword_blocking_apex, whose name differs from the class
		// name. With attachToRoot false, the parent only supplies layout params, and parent must
		// be non-null when attachToParent is true.
		View rootView = inflater.inflate(R.layout.fragment_keyword_blocking_apex, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentKeywordBlockingBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that is missing.
		int id;
		// id is reassigned before each lookup, so a break leaves it on the absent view. For
		// example, if btnSave through et_search are found but layoutAddKeyword is not, the
		// exception names R.id.layoutAddKeyword, and the later ids are never looked up.
		missingId: {
			id = R.id.btnSave;
			AppCompatButton btnSave = ViewFinder.findChildViewById(rootView, R.id.btnSave);
			if (btnSave == null) {
				break missingId;
			}

			id = R.id.btnTry;
			AppCompatButton btnTry = ViewFinder.findChildViewById(rootView, R.id.btnTry);
			if (btnTry == null) {
				break missingId;
			}

			id = R.id.btnUpgrade;
			AppCompatButton btnUpgrade = ViewFinder.findChildViewById(rootView, R.id.btnUpgrade);
			if (btnUpgrade == null) {
				break missingId;
			}

			id = R.id.deletebtn;
			LinearLayout deleteBtn = ViewFinder.findChildViewById(rootView, R.id.deletebtn);
			if (deleteBtn == null) {
				break missingId;
			}

			id = R.id.edKeyword;
			EditText keywordInput = ViewFinder.findChildViewById(rootView, R.id.edKeyword);
			if (keywordInput == null) {
				break missingId;
			}

			id = R.id.et_search;
			EditText searchInput = ViewFinder.findChildViewById(rootView, R.id.et_search);
			if (searchInput == null) {
				break missingId;
			}

			id = R.id.layoutAddKeyword;
			LinearLayout layoutAddKeyword = ViewFinder.findChildViewById(rootView, R.id.layoutAddKeyword);
			if (layoutAddKeyword == null) {
				break missingId;
			}

			id = R.id.layoutLimit;
			RelativeLayout layoutLimit = ViewFinder.findChildViewById(rootView, R.id.layoutLimit);
			if (layoutLimit == null) {
				break missingId;
			}

			id = R.id.layoutSelect;
			LinearLayout layoutSelect = ViewFinder.findChildViewById(rootView, R.id.layoutSelect);
			if (layoutSelect == null) {
				break missingId;
			}

			id = R.id.layoutTop;
			RelativeLayout layoutTop = ViewFinder.findChildViewById(rootView, R.id.layoutTop);
			if (layoutTop == null) {
				break missingId;
			}

			id = R.id.layoutTryOut;
			RelativeLayout layoutTryOut = ViewFinder.findChildViewById(rootView, R.id.layoutTryOut);
			if (layoutTryOut == null) {
				break missingId;
			}

			id = R.id.layoutsearch;
			LinearLayout layoutSearch = ViewFinder.findChildViewById(rootView, R.id.layoutsearch);
			if (layoutSearch == null) {
				break missingId;
			}

			id = R.id.lottieAnimationView;
			LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, R.id.lottieAnimationView);
			if (animationView == null) {
				break missingId;
			}

			id = R.id.recycleViewKeywords;
			RecyclerView keywordsRecycler = ViewFinder.findChildViewById(rootView, R.id.recycleViewKeywords);
			if (keywordsRecycler == null) {
				break missingId;
			}

			id = R.id.select_all;
			TextView selectAll = ViewFinder.findChildViewById(rootView, R.id.select_all);
			if (selectAll == null) {
				break missingId;
			}

			id = R.id.switchAnyWhere;
			SwitchCompat switchAnyWhere = ViewFinder.findChildViewById(rootView, R.id.switchAnyWhere);
			if (switchAnyWhere == null) {
				break missingId;
			}

			id = R.id.txtLimit;
			TextView limitText = ViewFinder.findChildViewById(rootView, R.id.txtLimit);
			if (limitText == null) {
				break missingId;
			}

			id = R.id.txtNoBlockList;
			LinearLayout txtNoBlockList = ViewFinder.findChildViewById(rootView, R.id.txtNoBlockList);
			if (txtNoBlockList == null) {
				break missingId;
			}

			id = R.id.txt_selected;
			TextView txtSelected = ViewFinder.findChildViewById(rootView, R.id.txt_selected);
			if (txtSelected == null) {
				break missingId;
			}

			id = R.id.txtTryOut;
			TextView txtTryOut = ViewFinder.findChildViewById(rootView, R.id.txtTryOut);
			if (txtTryOut == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout root is not a RelativeLayout; it
			// runs only after all twenty lookups succeed.
			return new FragmentKeywordBlockingBinding((RelativeLayout) rootView, btnSave,
					btnTry, btnUpgrade, deleteBtn, keywordInput, searchInput,
					layoutAddKeyword, layoutLimit, layoutSelect, layoutTop, layoutTryOut,
					layoutSearch, animationView, keywordsRecycler, selectAll, switchAnyWhere,
					limitText, txtNoBlockList, txtSelected, txtTryOut);
		}
		// Turns the id left by the break into its full resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
