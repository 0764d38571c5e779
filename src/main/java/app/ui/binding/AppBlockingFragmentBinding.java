/*
 * Gives typed references to a layout rooted in a RelativeLayout and to thirteen named children,
 * among them a button, a search field, container layouts, an animation view, a progress bar, a
 * list and text views. Views come either from inflate, which builds the layout and then delegates,
 * or from bind on an existing view. bind checks the children one at a time in a fixed order and
 * builds the object only when every one is found. Any missing child stops the process with a
 * NullPointerException that names that child's resource id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

/** Binding for {@code fragment_app_blocking_apex.xml}. */
public final class AppBlockingFragmentBinding implements RootProvider {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTry;

  /**
   * Bound from id et_search, so the field name and the layout id differ; search the layout for
   * et_search when changing this view.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTryOut;

  /**
   * Comes from id layoutsearch, which is spelled in lower case, unlike the field.
   */
  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Bound from id lottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from id recycleViewApps.
   */
  @NonNull
  public final RecyclerView appsRecyclerView;

  /**
   * Bound from id select_all.
   */
  @NonNull
  public final TextView selectAllText;

  /**
   * Comes from id txtNoHistory but is held as a LinearLayout, so it is a container, not a text
   * view, despite the id.
   */
  @NonNull
  public final LinearLayout noHistoryLayout;

  /**
   * Bound from id txt_selected.
   */
  @NonNull
  public final TextView selectedText;

  /**
   * Stores the views as given and does no checks of its own; only bind guarantees that every
   * argument was actually found.
   */
  public AppBlockingFragmentBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTry,
      @NonNull EditText searchEditText,
      @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutSelect,
      @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout layoutTryOut,
      @NonNull LinearLayout layoutSearch,
      @NonNull LottieAnimationView animationView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView appsRecyclerView,
      @NonNull TextView selectAllText,
      @NonNull LinearLayout noHistoryLayout,
      @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.searchEditText = searchEditText;
    this.layoutContent = layoutContent;
    this.layoutSelect = layoutSelect;
    this.layoutTop = layoutTop;
    this.layoutTryOut = layoutTryOut;
    this.layoutSearch = layoutSearch;
    this.animationView = animationView;
    this.progressBar = progressBar;
    this.appsRecyclerView = appsRecyclerView;
    this.selectAllText = selectAllText;
    this.noHistoryLayout = noHistoryLayout;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBlockingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBlockingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_blocking_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBlockingFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each step assigns id before its lookup, so after any break the variable holds exactly the
    // missing view's id; for example, if both progressBar and select_all are absent, progressBar
    // is reported because it is checked first.
    missingId: {
      id = R.id.btnTry;
      AppCompatButton btnTry = ViewFinder.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEditText = ViewFinder.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewFinder.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = ViewFinder.findChildViewById(rootView, id);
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
      LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleViewApps;
      RecyclerView appsRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (appsRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAllText = ViewFinder.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.txtNoHistory;
      LinearLayout noHistoryLayout = ViewFinder.findChildViewById(rootView, id);
      if (noHistoryLayout == null) {
        break missingId;
      }

      id = R.id.txt_selected;
      TextView selectedText = ViewFinder.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any type other than RelativeLayout fails
      // with a ClassCastException after all thirteen children were found.
      return new AppBlockingFragmentBinding((RelativeLayout) rootView, btnTry, searchEditText,
          layoutContent, layoutSelect, layoutTop, layoutTryOut, layoutSearch, animationView,
          progressBar, appsRecyclerView, selectAllText, noHistoryLayout, selectedText);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
