/*
 * Binds the change question layout. Its LinearLayout root holds a finish button, an answer field
 * inside a TextInputLayout, two ImageViews, a title container and a Spinner. inflate creates the
 * tree, and bind collects the seven children by id and throws when any is absent. The returned
 * object therefore always carries non-null views, held in final fields set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangeQuestionBinding implements RootProvider {
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final AppCompatButton btnFinish;

    /**
     * The TextInputEditText and its TextInputLayout wrapper are separate fields, each found in
     * bind under its own id, etAnswer and etAnswerLayout.
     */
    @NonNull
    public final TextInputEditText etAnswer;

    @NonNull
    public final TextInputLayout etAnswerLayout;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final Spinner spinner;

    public ChangeQuestionBinding(@NonNull LinearLayout layoutRoot,
                                 @NonNull AppCompatButton btnFinish,
                                 @NonNull TextInputEditText etAnswer,
                                 @NonNull TextInputLayout etAnswerLayout, @NonNull ImageView img,
                                 @NonNull ImageView imgBack, @NonNull LinearLayout layoutTitle,
                                 @NonNull Spinner spinner) {
        this.layoutRoot = layoutRoot;
        this.btnFinish = btnFinish;
        this.etAnswer = etAnswer;
        this.etAnswerLayout = etAnswerLayout;
        this.img = img;
        this.imgBack = imgBack;
        this.layoutTitle = layoutTitle;
        this.spinner = spinner;
    }

    @NonNull
    public LinearLayout getLayoutRoot() {
        return layoutRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return layoutRoot;
    }

    @NonNull
    public static ChangeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. A non-null parent only provides layout
        // parameters, and the addView below needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_change_question_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeQuestionBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so it keeps the id of whichever lookup failed.
        int id;
        // Children are checked in constructor order and the first null ends the search. For
        // example, if btnFinish resolves but etAnswer does not, id is R.id.etAnswer at the break
        // and the message names that entry.
        missingId: {
            id = R.id.btnFinish;
            AppCompatButton btnFinish = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.etAnswer;
            TextInputEditText etAnswer = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (etAnswer == null) {
                break missingId;
            }

            id = R.id.etAnswerLayout;
            TextInputLayout etAnswerLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (etAnswerLayout == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = (Spinner) ViewFinder.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // Unlike the RelativeLayout roots elsewhere, this root is cast to LinearLayout, so
            // rootView must be one.
            return new ChangeQuestionBinding((LinearLayout) rootView, btnFinish, etAnswer, etAnswerLayout, img,
                    imgBack, layoutTitle, spinner);
        }
        // The failing id becomes its full resource name in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
