/*
 * Wraps the activity_question_verification_apex screen, built on a RelativeLayout root with a
 * question text, an answer field inside its TextInputLayout, back and continue controls, title
 * areas and a forgot-password text. inflate creates the tree and bind resolves eight children by
 * ID in order, throwing a NullPointerException that names the first one missing. A binding that is
 * returned therefore has every field set, and getRoot and getRootView return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class QuestionVerificationBinding implements RootProvider {

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextInputEditText answerInput;

  @NonNull
  public final TextInputLayout answerLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores whatever it is given; only bind checks that each view exists, so direct callers carry
   * that duty.
   */
  public QuestionVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextInputEditText answerInput,
      @NonNull TextInputLayout answerLayout, @NonNull ImageView backImage,
      @NonNull LinearLayout subTitleLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView forgotPasswordText, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.answerInput = answerInput;
    this.answerLayout = answerLayout;
    this.backImage = backImage;
    this.subTitleLayout = subTitleLayout;
    this.titleLayout = titleLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.questionText = questionText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the parent only informs layout params, and a
    // true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_question_verification_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionVerificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the ID that was absent; e.g. with
    // btnContinue present but etAnswer missing, the message names etAnswer.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The text field and its TextInputLayout are looked up separately by their own IDs, so both
      // must exist for binding to succeed.
      id = R.id.etAnswer;
      TextInputEditText answerInput = ViewFinder.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      // A layout with etAnswer but no etAnswerLayout still fails here, after answerInput has been
      // found.
      id = R.id.etAnswerLayout;
      TextInputLayout answerLayout = ViewFinder.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImage = ViewFinder.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.layoutSubTitle;
      LinearLayout subTitleLayout = ViewFinder.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout titleLayout = ViewFinder.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView forgotPasswordText = ViewFinder.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView questionText = ViewFinder.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Reached only after all eight views are found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new QuestionVerificationBinding((RelativeLayout) rootView, continueButton, answerInput,
          answerLayout, backImage, subTitleLayout, titleLayout, forgotPasswordText, questionText);
    }
    // Resolves the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
