package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

/**
 * Binding for fragment_u_r_l_blocking_apex with eighteen required child views. A missing one makes
 * bind throw rather than leave a field null.
 */
public final class UrlBlockingFragmentBinding implements RootProvider {

  @annotation.NonNull public final RelativeLayout rootView;

  @annotation.NonNull public final AppCompatButton btnSave;

  @annotation.NonNull public final AppCompatButton btnTry;

  @annotation.NonNull public final AppCompatButton btnUpgrade;

  @annotation.NonNull public final LinearLayout deleteButtonLayout;

  @annotation.NonNull public final EditText urlEdit;

  @annotation.NonNull public final EditText searchEdit;

  @annotation.NonNull public final LinearLayout layoutAddUrl;

  @annotation.NonNull public final RelativeLayout layoutLimit;

  @annotation.NonNull public final LinearLayout layoutSelect;

  @annotation.NonNull public final RelativeLayout layoutTop;

  @annotation.NonNull public final RelativeLayout layoutTryOut;

  @annotation.NonNull public final LinearLayout layoutSearch;

  @annotation.NonNull public final LottieAnimationView lottieAnimation;

  @annotation.NonNull public final RecyclerView recyclerUrl;

  @annotation.NonNull public final TextView selectAll;

  @annotation.NonNull public final TextView txtLimit;

  /**
   * Despite its name, txtNoBlockList is typed and looked up as a LinearLayout.
   */
  @annotation.NonNull public final LinearLayout txtNoBlockList;

  @annotation.NonNull public final TextView txtSelected;

  public UrlBlockingFragmentBinding(@annotation.NonNull RelativeLayout rootView,
      @annotation.NonNull AppCompatButton btnSave, @annotation.NonNull AppCompatButton btnTry,
      @annotation.NonNull AppCompatButton btnUpgrade, @annotation.NonNull LinearLayout deleteButtonLayout,
      @annotation.NonNull EditText urlEdit, @annotation.NonNull EditText searchEdit,
      @annotation.NonNull LinearLayout layoutAddUrl, @annotation.NonNull RelativeLayout layoutLimit,
      @annotation.NonNull LinearLayout layoutSelect, @annotation.NonNull RelativeLayout layoutTop,
      @annotation.NonNull RelativeLayout layoutTryOut, @annotation.NonNull LinearLayout layoutSearch,
      @annotation.NonNull LottieAnimationView lottieAnimation, @annotation.NonNull RecyclerView recyclerUrl,
      @annotation.NonNull TextView selectAll, @annotation.NonNull TextView txtLimit,
      @annotation.NonNull LinearLayout txtNoBlockList, @annotation.NonNull TextView txtSelected) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTry = btnTry;
    this.btnUpgrade = btnUpgrade;
    this.deleteButtonLayout = deleteButtonLayout;
    this.urlEdit = urlEdit;
    this.searchEdit = searchEdit;
    this.layoutAddUrl = layoutAddUrl;
    this.layoutLimit = layoutLimit;
    this.layoutSelect = layoutSelect;
    this.layoutTop = layoutTop;
    this.layoutTryOut = layoutTryOut;
    this.layoutSearch = layoutSearch;
    this.lottieAnimation = lottieAnimation;
    this.recyclerUrl = recyclerUrl;
    this.selectAll = selectAll;
    this.txtLimit = txtLimit;
    this.txtNoBlockList = txtNoBlockList;
    this.txtSelected = txtSelected;
  }

  @annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @annotation.NonNull
  public static UrlBlockingFragmentBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static UrlBlockingFragmentBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root, not the parent, as the view handed to bind. Adding it
    // by hand afterwards preserves that.
    View root = inflater.inflate(R.layout.fragment_u_r_l_blocking_apex, parent, false);
    // Passing true with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static UrlBlockingFragmentBinding bind(@annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups go in this order and stop at the first absent view, so the exception names only that
    // one. Reordering changes which id is reported when several are missing.
    missingId: {
      id = R.ViewId.btnSave;
      AppCompatButton btnSave = ViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.ViewId.btnTry;
      AppCompatButton btnTry = ViewFinder.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.ViewId.btnUpgrade;
      AppCompatButton btnUpgrade = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // Several field names differ from their ids: deletebtn, ed_url, et_search, layoutAddURL,
      // layoutsearch, recycleViewUrl, select_all and txt_selected. Renaming an id in the layout
      // means changing it here too.
      id = R.ViewId.deletebtn;
      LinearLayout deleteButtonLayout = ViewFinder.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.ViewId.ed_url;
      EditText urlEdit = ViewFinder.findChildViewById(rootView, id);
      if (urlEdit == null) {
        break missingId;
      }

      id = R.ViewId.et_search;
      EditText searchEdit = ViewFinder.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.ViewId.layoutAddURL;
      LinearLayout layoutAddUrl = ViewFinder.findChildViewById(rootView, id);
      if (layoutAddUrl == null) {
        break missingId;
      }

      id = R.ViewId.layoutLimit;
      RelativeLayout layoutLimit = ViewFinder.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.ViewId.layoutSelect;
      LinearLayout layoutSelect = ViewFinder.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.ViewId.layoutTop;
      RelativeLayout layoutTop = ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.ViewId.layoutTryOut;
      RelativeLayout layoutTryOut = ViewFinder.findChildViewById(rootView, id);
      if (layoutTryOut == null) {
        break missingId;
      }

      id = R.ViewId.layoutsearch;
      LinearLayout layoutSearch = ViewFinder.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.ViewId.lottieAnimationView;
      LottieAnimationView lottieAnimation = ViewFinder.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.ViewId.recycleViewUrl;
      RecyclerView recyclerUrl = ViewFinder.findChildViewById(rootView, id);
      if (recyclerUrl == null) {
        break missingId;
      }

      id = R.ViewId.select_all;
      TextView selectAll = ViewFinder.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.ViewId.txtLimit;
      TextView txtLimit = ViewFinder.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      id = R.ViewId.txtNoBlockList;
      LinearLayout txtNoBlockList = ViewFinder.findChildViewById(rootView, id);
      if (txtNoBlockList == null) {
        break missingId;
      }

      id = R.ViewId.txt_selected;
      TextView txtSelected = ViewFinder.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new UrlBlockingFragmentBinding((RelativeLayout) rootView, btnSave, btnTry, btnUpgrade,
          deleteButtonLayout, urlEdit, searchEdit, layoutAddUrl, layoutLimit, layoutSelect, layoutTop,
          layoutTryOut, layoutSearch, lottieAnimation, recyclerUrl, selectAll, txtLimit,
          txtNoBlockList, txtSelected);
    }
    // id is left at the failed lookup's value. getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
