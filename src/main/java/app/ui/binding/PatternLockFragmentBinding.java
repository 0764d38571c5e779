/*
 * Binds the pattern-lock fragment layout, fragment_pattern_lock_apex, which is rooted at a
 * CustomScrollViewApex. It gives typed access to two pattern lock views, three buttons, a
 * security-question answer field with its TextInputLayout, a spinner, an image, three LinearLayout
 * sections and two text views. Both inflate overloads end in bind, which performs fourteen child
 * lookups in a fixed order and throws a NullPointerException naming the first id not found. The
 * root is cast rather than looked up, and that same object fills both rootView and rootScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.andrognito.patternlockview.PatternLockView;
import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.utils.CustomScrollViewApex;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PatternLockFragmentBinding implements RootProvider {
    @NonNull
    public final CustomScrollViewApex rootView;

    /**
     * Several fields differ from their ids. For example, clearButton comes from btnClear,
     * answerInput from etAnswer and buttonsLayout from layoutButtons. Error messages show the id,
     * not the field name.
     */
    @NonNull
    public final AppCompatButton clearButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatButton finishButton;

    @NonNull
    public final TextInputEditText answerInput;

    @NonNull
    public final TextInputLayout answerLayout;

    /**
     * Found under R.id.img, the same constant DesignImageListBinding uses for its img field. Here
     * the field is named image.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final LinearLayout patternLayout;

    @NonNull
    public final LinearLayout securityQuestionLayout;

    /**
     * Two separate PatternLockView instances, under ids pattern_lock_view and
     * pattern_lock_view_confirm. Both must exist for bind to succeed.
     */
    @NonNull
    public final PatternLockView patternLockView;

    @NonNull
    public final PatternLockView patternLockViewConfirm;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both parameters. It
     * has no id of its own.
     */
    @NonNull
    public final CustomScrollViewApex rootScrollView;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView patternTitle;

    @NonNull
    public final TextView setPatternText;

    /**
     * Parameter order matches bind: the fourteen found children in lookup order, with
     * rootScrollView placed between the confirm lock view and the spinner, where bind obtains it.
     * The constructor does not check its arguments.
     */
    public PatternLockFragmentBinding(@NonNull CustomScrollViewApex rootView,
            @NonNull AppCompatButton clearButton, @NonNull AppCompatButton confirmButton,
            @NonNull AppCompatButton finishButton, @NonNull TextInputEditText answerInput,
            @NonNull TextInputLayout answerLayout, @NonNull ImageView image,
            @NonNull LinearLayout buttonsLayout,
            @NonNull LinearLayout patternLayout,
            @NonNull LinearLayout securityQuestionLayout,
            @NonNull PatternLockView patternLockView,
            @NonNull PatternLockView patternLockViewConfirm, @NonNull CustomScrollViewApex rootScrollView,
            @NonNull Spinner spinner, @NonNull TextView patternTitle,
            @NonNull TextView setPatternText) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.finishButton = finishButton;
        this.answerInput = answerInput;
        this.answerLayout = answerLayout;
        this.image = image;
        this.buttonsLayout = buttonsLayout;
        this.patternLayout = patternLayout;
        this.securityQuestionLayout = securityQuestionLayout;
        this.patternLockView = patternLockView;
        this.patternLockViewConfirm = patternLockViewConfirm;
        this.rootScrollView = rootScrollView;
        this.spinner = spinner;
        this.patternTitle = patternTitle;
        this.setPatternText = setPatternText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns rootView, the same object as getRoot and the rootScrollView field, typed as
     * CustomScrollViewApex so callers need no cast.
     */
    @NonNull
    public CustomScrollViewApex getRootScrollView() {
        return rootView;
    }

    @NonNull
    public static PatternLockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PatternLockFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. With attachToParent true, parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_pattern_lock_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PatternLockFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so the exception after the block names the view
            // that stopped the search. For example, if btnClear and btnConfirm exist but btnFinish
            // does not, id stays at btnFinish.
            id = R.id.btnClear;
            AppCompatButton clearButton = ViewFinder.findChildViewById(rootView, R.id.btnClear);
            if (clearButton != null) {
                id = R.id.btnConfirm;
                AppCompatButton confirmButton = ViewFinder.findChildViewById(rootView, R.id.btnConfirm);
                if (confirmButton != null) {
                    id = R.id.btnFinish;
                    AppCompatButton finishButton = ViewFinder.findChildViewById(rootView, R.id.btnFinish);
                    if (finishButton != null) {
                        id = R.id.etAnswer;
                        TextInputEditText answerInput = ViewFinder.findChildViewById(rootView, R.id.etAnswer);
                        if (answerInput != null) {
                            id = R.id.etAnswerLayout;
                            TextInputLayout answerLayout = ViewFinder.findChildViewById(rootView, R.id.etAnswerLayout);
                            if (answerLayout != null) {
                                id = R.id.img;
                                ImageView image = ViewFinder.findChildViewById(rootView, R.id.img);
                                if (image != null) {
                                    id = R.id.layoutButtons;
                                    LinearLayout buttonsLayout = ViewFinder.findChildViewById(rootView, R.id.layoutButtons);
                                    if (buttonsLayout != null) {
                                        id = R.id.layoutPattern;
                                        LinearLayout patternLayout = ViewFinder.findChildViewById(rootView, R.id.layoutPattern);
                                        if (patternLayout != null) {
                                            // The security-question section and the answer views
                                            // found earlier are all required. A layout variant
                                            // without them cannot be bound here.
                                            id = R.id.layoutSecurityQuestion;
                                            LinearLayout securityQuestionLayout = ViewFinder.findChildViewById(rootView, R.id.layoutSecurityQuestion);
                                            if (securityQuestionLayout != null) {
                                                id = R.id.pattern_lock_view;
                                                PatternLockView patternLockView = ViewFinder.findChildViewById(rootView, R.id.pattern_lock_view);
                                                if (patternLockView != null) {
                                                    id = R.id.pattern_lock_view_confirm;
                                                    PatternLockView patternLockViewConfirm = ViewFinder.findChildViewById(rootView, R.id.pattern_lock_view_confirm);
                                                    if (patternLockViewConfirm != null) {
                                                        // The root is cast before the spinner lookup, and id
                                                        // is not changed for it because the root always
                                                        // exists. If the root is not a CustomScrollViewApex,
                                                        // a ClassCastException is raised here, before the
                                                        // spinner and text lookups run.
                                                        CustomScrollViewApex rootScrollView = (CustomScrollViewApex) rootView;
                                                        id = R.id.spinner;
                                                        Spinner spinner = ViewFinder.findChildViewById(rootView, R.id.spinner);
                                                        if (spinner != null) {
                                                            id = R.id.txt_pattern_title;
                                                            TextView patternTitle = ViewFinder.findChildViewById(rootView, R.id.txt_pattern_title);
                                                            if (patternTitle != null) {
                                                                id = R.id.txtSetPattern;
                                                                TextView setPatternText = ViewFinder.findChildViewById(rootView, R.id.txtSetPattern);
                                                                if (setPatternText != null) {
                                                                    // Reached only when all fourteen lookups succeeded.
                                                                    // The cast of rootView here repeats the one above,
                                                                    // so both fields hold one object.
                                                                    return new PatternLockFragmentBinding((CustomScrollViewApex) rootView, clearButton, confirmButton, finishButton, answerInput, answerLayout, image, buttonsLayout, patternLayout, securityQuestionLayout, patternLockView, patternLockViewConfirm, rootScrollView, spinner, patternTitle, setPatternText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only on a failed lookup, since success returns inside the nesting. Control
            // then leaves the block with id naming that lookup.
            break missingId;
        }
        // Yields e.g. "com.evvirio.website.blocker.app:id/spinner" when the spinner is the first
        // missing view.
        String missingId2 = rootView.getResources().getResourceName(id);
        // The full resource name is appended, for example ending in id/txtSetPattern when only
        // that last text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
