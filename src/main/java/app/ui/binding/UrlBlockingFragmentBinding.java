/*
 * Binds the fragment_u_r_l_blocking_apex layout, which carries eighteen views: three buttons, two
 * edit texts, five linear and three relative layouts, a LottieAnimationView, a RecyclerView and
 * three text views. inflate creates the tree and passes it to bind. bind resolves the eighteen ids
 * one after another and throws at the first absent one, so it either returns a fully populated
 * holder or none at all. The constructor and fields only store these references, and nothing is
 * reassigned after construction.
 */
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

public final class UrlBlockingFragmentBinding implements RootProvider {

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final AppCompatButton btnSave;

  @androidx.annotation.NonNull public final AppCompatButton btnTry;

  @androidx.annotation.NonNull public final AppCompatButton btnUpgrade;

  /**
   * The field name differs from its id, deletebtn; search for the id when tracing this view in the
   * layout.
   */
  @androidx.annotation.NonNull public final LinearLayout deleteButtonLayout;

  @androidx.annotation.NonNull public final EditText urlEdit;

  @androidx.annotation.NonNull public final EditText searchEdit;

  @androidx.annotation.NonNull public final LinearLayout layoutAddUrl;

  /**
   * layoutLimit and txtLimit are separate views, a RelativeLayout and a TextView under their own
   * ids.
   */
  @androidx.annotation.NonNull public final RelativeLayout layoutLimit;

  @androidx.annotation.NonNull public final LinearLayout layoutSelect;

  @androidx.annotation.NonNull public final RelativeLayout layoutTop;

  /**
   * layoutTryOut, a RelativeLayout, is distinct from the btnTry button.
   */
  @androidx.annotation.NonNull public final RelativeLayout layoutTryOut;

  @androidx.annotation.NonNull public final LinearLayout layoutSearch;

  @androidx.annotation.NonNull public final LottieAnimationView lottieAnimation;

  @androidx.annotation.NonNull public final RecyclerView recyclerUrl;

  @androidx.annotation.NonNull public final TextView selectAll;

  @androidx.annotation.NonNull public final TextView txtLimit;

  /**
   * Despite the txt prefix this is a LinearLayout, matching the type bind looks it up as.
   */
  @androidx.annotation.NonNull public final LinearLayout txtNoBlockList;

  @androidx.annotation.NonNull public final TextView txtSelected;

  /**
   * Nineteen parameters in the same order as bind passes them; several share a type, so swapping
   * two of the same type would still compile.
   */
  public UrlBlockingFragmentBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton btnSave, @androidx.annotation.NonNull AppCompatButton btnTry,
      @androidx.annotation.NonNull AppCompatButton btnUpgrade, @androidx.annotation.NonNull LinearLayout deleteButtonLayout,
      @androidx.annotation.NonNull EditText urlEdit, @androidx.annotation.NonNull EditText searchEdit,
      @androidx.annotation.NonNull LinearLayout layoutAddUrl, @androidx.annotation.NonNull RelativeLayout layoutLimit,
      @androidx.annotation.NonNull LinearLayout layoutSelect, @androidx.annotation.NonNull RelativeLayout layoutTop,
      @androidx.annotation.NonNull RelativeLayout layoutTryOut, @androidx.annotation.NonNull LinearLayout layoutSearch,
      @androidx.annotation.NonNull LottieAnimationView lottieAnimation, @androidx.annotation.NonNull RecyclerView recyclerUrl,
      @androidx.annotation.NonNull TextView selectAll, @androidx.annotation.NonNull TextView txtLimit,
      @androidx.annotation.NonNull LinearLayout txtNoBlockList, @androidx.annotation.NonNull TextView txtSelected) {
    // Pure assignment; the RecyclerView gets no adapter or layout manager here, so callers must
    // set those.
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

  /**
   * Returns rootView typed as RelativeLayout; getRoot gives the same object as a View.
   */
  @androidx.annotation.NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UrlBlockingFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UrlBlockingFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when present, only supplies layout params, and addView
    // below attaches the view, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_u_r_l_blocking_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UrlBlockingFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order matters for diagnosis: only the first absent id in this sequence is reported,
      // even when several are absent.
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTry;
      AppCompatButton btnTry = ViewFinder.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.deletebtn;
      LinearLayout deleteButtonLayout = ViewFinder.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      // urlEdit and searchEdit share the EditText type and differ only by id, ed_url versus
      // et_search.
      id = R.id.ed_url;
      EditText urlEdit = ViewFinder.findChildViewById(rootView, id);
      if (urlEdit == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = ViewFinder.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The id is layoutAddURL with upper-case URL; the field spells it layoutAddUrl.
      id = R.id.layoutAddURL;
      LinearLayout layoutAddUrl = ViewFinder.findChildViewById(rootView, id);
      if (layoutAddUrl == null) {
        break missingId;
      }

      id = R.id.layoutLimit;
      RelativeLayout layoutLimit = ViewFinder.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewFinder.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutTryOut;
      RelativeLayout layoutTryOut = ViewFinder.findChildViewById(rootView, id);
      if (layoutTryOut == null) {
        break missingId;
      }

      id = R.id.layoutsearch;
      LinearLayout layoutSearch = ViewFinder.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimation = ViewFinder.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // recycleViewUrl is the layout id; the field is recyclerUrl.
      id = R.id.recycleViewUrl;
      RecyclerView recyclerUrl = ViewFinder.findChildViewById(rootView, id);
      if (recyclerUrl == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewFinder.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.txtLimit;
      TextView txtLimit = ViewFinder.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      // Example: a layout whose only absent view is txtNoBlockList passes the first sixteen
      // lookups and throws here, naming txtNoBlockList.
      id = R.id.txtNoBlockList;
      LinearLayout txtNoBlockList = ViewFinder.findChildViewById(rootView, id);
      if (txtNoBlockList == null) {
        break missingId;
      }

      id = R.id.txt_selected;
      TextView txtSelected = ViewFinder.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the root cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new UrlBlockingFragmentBinding((RelativeLayout) rootView, btnSave, btnTry, btnUpgrade,
          deleteButtonLayout, urlEdit, searchEdit, layoutAddUrl, layoutLimit, layoutSelect, layoutTop,
          layoutTryOut, layoutSearch, lottieAnimation, recyclerUrl, selectAll, txtLimit,
          txtNoBlockList, txtSelected);
    }
    // id is the one assigned just before the break taken, so the message names a single missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
