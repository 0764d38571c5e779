/*
 * Connects the RelativeLayout root of the consent layout to six required children: an agree
 * button, two LinearLayout containers and three text views. inflate hands off to
 * inflateWithParent, which inflates without attaching, adds the root to a parent on request and
 * then calls bind. bind resolves the children by ID in a fixed order and throws at the first
 * absent one, so a binding only exists when every field refers to a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * UI binding for {@code R.layout.activity_user_consent_apex}.
 */
public final class UserConsentBinding implements RootProvider {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView termConditionText;

  /**
   * Copies the references as given; nothing is looked up or validated, so the NonNull guarantee
   * holds only for bindings produced by bind.
   */
  public UserConsentBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton agreeButton,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout languageLayout,
      @NonNull TextView languageText, @NonNull TextView privacyText,
      @NonNull TextView termConditionText) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.bottomLayout = bottomLayout;
    this.languageLayout = languageLayout;
    this.languageText = languageText;
    this.privacyText = privacyText;
    this.termConditionText = termConditionText;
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
  public static UserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is returned detached and without parent
    // layout params; the caller adds it to a hierarchy or sets it as content.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static UserConsentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; when
    // attachParent is true the root is then added with addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_user_consent_apex, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserConsentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnAgree, layoutBottom, layoutLanguage, txtLanguage, txt_privacy,
    // txt_termcondition; id is set before each, so if layoutLanguage is missing the error names
    // layoutLanguage and the text views are never looked up.
    missingId: {
      id = R.id.btnAgree;
      AppCompatButton agreeButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout languageLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView languageText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      // Each cast assumes the found view has a compatible class; a view of another class under
      // this ID throws ClassCastException instead of the missing-view error.
      id = R.id.txt_privacy;
      TextView privacyText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.txt_termcondition;
      TextView termConditionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (termConditionText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast requires the inflated
      // tree to have a RelativeLayout at its top.
      return new UserConsentBinding((RelativeLayout) rootView, agreeButton, bottomLayout,
          languageLayout, languageText, privacyText, termConditionText);
    }
    // The integer ID is turned into its resource name for the exception message, so a crash report
    // shows which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
