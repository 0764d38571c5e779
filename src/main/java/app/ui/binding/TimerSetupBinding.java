/*
 * Builds a holder of typed view references for the fragment_timer_setup_apex layout, all under a
 * RelativeLayout root. It covers setup inputs for focus and break time, start, stop and
 * pause-resume buttons, a circular progress bar and several text views. The inflate overloads
 * create the root detached, optionally add it to a parent, and then call bind, which resolves
 * sixteen children in declaration order and throws at the first absent one, naming it. The
 * finished object exposes each view through a final public field and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class TimerSetupBinding implements RootProvider {
    /**
     * Root of the inflated layout: the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatButton btnPauseResume;
    @NonNull
    public final AppCompatButton btnStart;
    @NonNull
    public final AppCompatButton btnStop;
    /**
     * Bound as a plain EditText; nothing here parses or validates its text, so reading numbers
     * from it is left to callers.
     */
    @NonNull
    public final EditText edBreakTime;
    @NonNull
    public final EditText edFocusTime;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutControls;
    @NonNull
    public final LinearLayout layoutSetup;
    @NonNull
    public final RelativeLayout layoutTimer;
    /**
     * The field minuteOne maps to id min1 and minuteTwo to min2, so an error for either names the
     * short id.
     */
    @NonNull
    public final TextView minuteOne;
    @NonNull
    public final TextView minuteTwo;
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final TextView txtDial;
    @NonNull
    public final TextView txtError;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtTimer;

    public TimerSetupBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatButton btnPauseResume,
        @NonNull AppCompatButton btnStart,
        @NonNull AppCompatButton btnStop,
        @NonNull EditText edBreakTime,
        @NonNull EditText edFocusTime,
        @NonNull LinearLayout layoutBottom,
        @NonNull LinearLayout layoutControls,
        @NonNull LinearLayout layoutSetup,
        @NonNull RelativeLayout layoutTimer,
        @NonNull TextView minuteOne,
        @NonNull TextView minuteTwo,
        @NonNull CircularProgressBar progressBar,
        @NonNull TextView txtDial,
        @NonNull TextView txtError,
        @NonNull TextView txtStatus,
        @NonNull TextView txtTimer) {
        this.rootView = rootView;
        this.btnPauseResume = btnPauseResume;
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.edBreakTime = edBreakTime;
        this.edFocusTime = edFocusTime;
        this.layoutBottom = layoutBottom;
        this.layoutControls = layoutControls;
        this.layoutSetup = layoutSetup;
        this.layoutTimer = layoutTimer;
        this.minuteOne = minuteOne;
        this.minuteTwo = minuteTwo;
        this.progressBar = progressBar;
        this.txtDial = txtDial;
        this.txtError = txtError;
        this.txtStatus = txtStatus;
        this.txtTimer = txtTimer;
    }

    @NonNull
    public static TimerSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root's own layout attributes have no
        // container to resolve against.
        return inflate(inflater, /*parent=*/ null, /*attachToParent=*/ false);
    }

    @NonNull
    public static TimerSetupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does, so bind gets the same root whichever way the
        // flag is set. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_timer_setup_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimerSetupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the error.
        int id;
        // Each step writes id, looks the view up, and breaks on null. The order follows the
        // fields, so a missing txtTimer is detected only after the fifteen lookups before it
        // succeed.
        missingId: {
            id = R.id.btnPauseResume;
            AppCompatButton btnPauseResume = ViewFinder.findChildViewById(rootView, R.id.btnPauseResume);
            if (btnPauseResume == null) {
                break missingId;
            }

            id = R.id.btnStart;
            AppCompatButton btnStart = ViewFinder.findChildViewById(rootView, R.id.btnStart);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.btnStop;
            AppCompatButton btnStop = ViewFinder.findChildViewById(rootView, R.id.btnStop);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.edBreakTime;
            EditText edBreakTime = ViewFinder.findChildViewById(rootView, R.id.edBreakTime);
            if (edBreakTime == null) {
                break missingId;
            }

            id = R.id.edFocusTime;
            EditText edFocusTime = ViewFinder.findChildViewById(rootView, R.id.edFocusTime);
            if (edFocusTime == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = ViewFinder.findChildViewById(rootView, R.id.layoutBottom);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layoutControls;
            LinearLayout layoutControls = ViewFinder.findChildViewById(rootView, R.id.layoutControls);
            if (layoutControls == null) {
                break missingId;
            }

            id = R.id.layoutSetup;
            LinearLayout layoutSetup = ViewFinder.findChildViewById(rootView, R.id.layoutSetup);
            if (layoutSetup == null) {
                break missingId;
            }

            id = R.id.layoutTimer;
            RelativeLayout layoutTimer = ViewFinder.findChildViewById(rootView, R.id.layoutTimer);
            if (layoutTimer == null) {
                break missingId;
            }

            id = R.id.min1;
            TextView minuteOne = ViewFinder.findChildViewById(rootView, R.id.min1);
            if (minuteOne == null) {
                break missingId;
            }

            id = R.id.min2;
            TextView minuteTwo = ViewFinder.findChildViewById(rootView, R.id.min2);
            if (minuteTwo == null) {
                break missingId;
            }

            // The id progress_bar is snake_case while the field is progressBar; keep the layout id
            // and this lookup in step when renaming.
            id = R.id.progress_bar;
            CircularProgressBar progressBar = ViewFinder.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtDial;
            TextView txtDial = ViewFinder.findChildViewById(rootView, R.id.txtDial);
            if (txtDial == null) {
                break missingId;
            }

            id = R.id.txtError;
            TextView txtError = ViewFinder.findChildViewById(rootView, R.id.txtError);
            if (txtError == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = ViewFinder.findChildViewById(rootView, R.id.txtStatus);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtTimer;
            TextView txtTimer = ViewFinder.findChildViewById(rootView, R.id.txtTimer);
            if (txtTimer == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The RelativeLayout cast of
            // the root is the last check and throws ClassCastException for any other root type.
            return new TimerSetupBinding((RelativeLayout) rootView, btnPauseResume, btnStart, btnStop,
                edBreakTime, edFocusTime, layoutBottom, layoutControls, layoutSetup, layoutTimer, minuteOne,
                minuteTwo, progressBar, txtDial, txtError, txtStatus, txtTimer);
        }
        // Example: with edFocusTime absent, id was set to R.id.edFocusTime just before its lookup
        // and the eleven later lookups are skipped. getResourceName then gives
        // package:id/edFocusTime for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same instance as the rootView field, typed as RelativeLayout.
        return rootView;
    }
}
