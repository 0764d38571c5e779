/*
 * Binds the activity_select_language_apex layout to typed fields: a LinearLayout, an EditText, a
 * second LinearLayout and a RecyclerView. Both inflate methods produce the root and call bind.
 * bind looks these four up by id in that order. It either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class SelectLanguageBinding implements RootProvider {
  /**
   * Bound from R.id.btnDismiss. searchInput, topLayout and languagesList come from R.id.et_search,
   * R.id.layoutTop and R.id.recycleViewLanguages.
   */
  @NonNull 
  public final LinearLayout btnDismiss;

  @NonNull 
  public final EditText searchInput;

  @NonNull 
  public final LinearLayout topLayout;

  @NonNull 
  public final RecyclerView languagesList;

  @NonNull
  public final RelativeLayout rootLayout;

  public SelectLanguageBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout btnDismiss,
      @NonNull EditText searchInput, @NonNull LinearLayout topLayout,
      @NonNull RecyclerView languagesList) {
    this.rootLayout = rootLayout;
    this.btnDismiss = btnDismiss;
    this.searchInput = searchInput;
    this.topLayout = topLayout;
    this.languagesList = languagesList;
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
  public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the inflated root. parent, if given, only supplies layout
    // params until addView below attaches the root, and that needs parent to be non-null.
    final View root = inflater.inflate(R.layout.activity_select_language_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns it
    // into the message.
    missingId: {
      id = R.id.btnDismiss;
      LinearLayout btnDismiss = ViewFinder.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchInput = ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout topLayout = ViewFinder.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.recycleViewLanguages;
      RecyclerView languagesList = ViewFinder.findChildViewById(rootView, id);
      if (languagesList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new SelectLanguageBinding((RelativeLayout) rootView, btnDismiss, searchInput, topLayout,
          languagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
