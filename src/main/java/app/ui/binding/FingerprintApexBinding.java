/*
 * Holds typed references to the views of the fragment_fingerprint_apex layout: a finish button, an
 * answer field and its TextInputLayout, an image, a card, several layout containers, a Spinner and
 * a SwitchButton from the kyleduo library. inflate creates the tree from the layout and passes it
 * to bind. bind resolves all eleven children in a fixed order before building the object, so a
 * binding exists only when every field is non-null. A missing child aborts the whole bind with a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

public final class FingerprintApexBinding implements RootProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final TextInputEditText etAnswer;

  @NonNull
  public final TextInputLayout etAnswerLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final RelativeLayout layoutData;

  @NonNull
  public final RelativeLayout layoutFingerprint;

  @NonNull
  public final LinearLayout layoutSecurityQuestion;

  @NonNull
  public final LinearLayout layoutUnsupported;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SwitchButton switchFingerprint;

  public FingerprintApexBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton btnFinish,
      @NonNull TextInputEditText etAnswer, @NonNull TextInputLayout etAnswerLayout,
      @NonNull ImageView img, @NonNull CardView layoutCard, @NonNull RelativeLayout layoutData,
      @NonNull RelativeLayout layoutFingerprint, @NonNull LinearLayout layoutSecurityQuestion,
      @NonNull LinearLayout layoutUnsupported, @NonNull Spinner spinner,
      @NonNull SwitchButton switchFingerprint) {
    this.root = root;
    this.btnFinish = btnFinish;
    this.etAnswer = etAnswer;
    this.etAnswerLayout = etAnswerLayout;
    this.img = img;
    this.layoutCard = layoutCard;
    this.layoutData = layoutData;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutSecurityQuestion = layoutSecurityQuestion;
    this.layoutUnsupported = layoutUnsupported;
    this.spinner = spinner;
    this.switchFingerprint = switchFingerprint;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FingerprintApexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintApexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned root is the layout's own RelativeLayout. A
    // true attachToParent then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_fingerprint_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintApexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnFinish to switch_fingerprint. Each break leaves id at the current
    // lookup, so the error names only the first gap. For example, a missing layoutCard reports
    // R.id.layoutCard even if spinner is missing too.
    missingId: {
      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewFinder.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      TextInputEditText etAnswer = ViewFinder.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.etAnswerLayout;
      TextInputLayout etAnswerLayout = ViewFinder.findChildViewById(rootView, id);
      if (etAnswerLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      CardView layoutCard = ViewFinder.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutData;
      RelativeLayout layoutData = ViewFinder.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutFingerprint;
      RelativeLayout layoutFingerprint = ViewFinder.findChildViewById(rootView, id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layoutSecurityQuestion;
      LinearLayout layoutSecurityQuestion = ViewFinder.findChildViewById(rootView, id);
      if (layoutSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.layoutUnsupported;
      LinearLayout layoutUnsupported = ViewFinder.findChildViewById(rootView, id);
      if (layoutUnsupported == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewFinder.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The field switchFingerprint is resolved from the id switch_fingerprint, so renaming the id
      // in the layout needs this line changed to match.
      id = R.id.switch_fingerprint;
      SwitchButton switchFingerprint = ViewFinder.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      return new FingerprintApexBinding((RelativeLayout) rootView, btnFinish, etAnswer,
          etAnswerLayout, img, layoutCard, layoutData, layoutFingerprint, layoutSecurityQuestion,
          layoutUnsupported, spinner, switchFingerprint);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
