/*
 * Builds a holder of typed view references for the fragment_pin_lock_apex layout. Its ScrollView
 * root contains a PIN section, a security-question section with a spinner and an answer field,
 * three buttons, an image and a title. Each text field is bound both as a TextInputEditText and as
 * its TextInputLayout, so both the editable text and the wrapping layout are reachable. bind
 * resolves all twelve children in declaration order and throws at the first absent one, naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PinLockBinding implements RootProvider {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final AppCompatButton btnFinish;
    @NonNull
    public final AppCompatButton btnOk;
    /**
     * The editable answer field. etAnswerLayout below is looked up from its own id, not derived
     * from this view.
     */
    @NonNull
    public final TextInputEditText etAnswer;
    @NonNull
    public final TextInputLayout etAnswerLayout;
    /**
     * Paired the same way with etPasswordLayout, which is also looked up separately by id.
     */
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputLayout etPasswordLayout;
    @NonNull
    public final ImageView img;
    @NonNull
    public final LinearLayout layoutPin;
    @NonNull
    public final LinearLayout layoutSecurityQuestion;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView txtPinTitle;

    public PinLockBinding(
        @NonNull ScrollView rootView,
        @NonNull AppCompatButton btnContinue,
        @NonNull AppCompatButton btnFinish,
        @NonNull AppCompatButton btnOk,
        @NonNull TextInputEditText etAnswer,
        @NonNull TextInputLayout etAnswerLayout,
        @NonNull TextInputEditText etPassword,
        @NonNull TextInputLayout etPasswordLayout,
        @NonNull ImageView img,
        @NonNull LinearLayout layoutPin,
        @NonNull LinearLayout layoutSecurityQuestion,
        @NonNull Spinner spinner,
        @NonNull TextView txtPinTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnFinish = btnFinish;
        this.btnOk = btnOk;
        this.etAnswer = etAnswer;
        this.etAnswerLayout = etAnswerLayout;
        this.etPassword = etPassword;
        this.etPasswordLayout = etPasswordLayout;
        this.img = img;
        this.layoutPin = layoutPin;
        this.layoutSecurityQuestion = layoutSecurityQuestion;
        this.spinner = spinner;
        this.txtPinTitle = txtPinTitle;
    }

    @NonNull
    public static PinLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree: with no parent, the root's layout attributes are not resolved,
        // and the caller must attach the ScrollView.
        return inflate(inflater, /*parent=*/ null, /*attachToParent=*/ false);
    }

    @NonNull
    public static PinLockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding manually keeps a single path into bind whatever
        // attachToParent is. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_pin_lock_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinLockBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the error.
        int id;
        // The twelve lookups run in field order, so when several views are absent the error names
        // only the first. For example, with both btnOK and spinner missing, it reports btnOK.
        missingId: {
            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewFinder.findChildViewById(rootView, R.id.btnContinue);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnFinish;
            AppCompatButton btnFinish = ViewFinder.findChildViewById(rootView, R.id.btnFinish);
            if (btnFinish == null) {
                break missingId;
            }

            // The id is btnOK while the field is btnOk; the error message uses the id's spelling.
            id = R.id.btnOK;
            AppCompatButton btnOk = ViewFinder.findChildViewById(rootView, R.id.btnOK);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.etAnswer;
            TextInputEditText etAnswer = ViewFinder.findChildViewById(rootView, R.id.etAnswer);
            if (etAnswer == null) {
                break missingId;
            }

            id = R.id.etAnswerLayout;
            TextInputLayout etAnswerLayout = ViewFinder.findChildViewById(rootView, R.id.etAnswerLayout);
            if (etAnswerLayout == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewFinder.findChildViewById(rootView, R.id.etPassword);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPasswordLayout;
            TextInputLayout etPasswordLayout = ViewFinder.findChildViewById(rootView, R.id.etPasswordLayout);
            if (etPasswordLayout == null) {
                break missingId;
            }

            // The id is the bare name img, so the message for this view would end in id/img.
            id = R.id.img;
            ImageView img = ViewFinder.findChildViewById(rootView, R.id.img);
            if (img == null) {
                break missingId;
            }

            id = R.id.layoutPin;
            LinearLayout layoutPin = ViewFinder.findChildViewById(rootView, R.id.layoutPin);
            if (layoutPin == null) {
                break missingId;
            }

            id = R.id.layoutSecurityQuestion;
            LinearLayout layoutSecurityQuestion = ViewFinder.findChildViewById(rootView, R.id.layoutSecurityQuestion);
            if (layoutSecurityQuestion == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewFinder.findChildViewById(rootView, R.id.spinner);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.txt_pin_title;
            TextView txtPinTitle = ViewFinder.findChildViewById(rootView, R.id.txt_pin_title);
            if (txtPinTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the ScrollView cast runs
            // last, after all the checks.
            return new PinLockBinding((ScrollView) rootView, btnContinue, btnFinish, btnOk, etAnswer,
                etAnswerLayout, etPassword, etPasswordLayout, img, layoutPin, layoutSecurityQuestion,
                spinner, txtPinTitle);
        }
        // id holds whichever id was assigned just before the failing lookup. getResourceName
        // converts it to package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
