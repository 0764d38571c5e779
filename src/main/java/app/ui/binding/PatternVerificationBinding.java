/*
 * Builds a holder of typed view references for the activity_pattern_verification_apex layout: a
 * back image, title and pattern sections, a PatternLockView and three text views under a
 * RelativeLayout root. The inflate overloads always create the root detached, optionally add it to
 * the parent afterwards, and then call bind. bind resolves the seven children in declaration order
 * and stops at the first absent one with an exception naming it.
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
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.andrognito.patternlockview.PatternLockView;
import com.evvirio.website.blocker.app.R;

/**
 * bind constructs an instance only after every lookup has returned non-null, so instances built
 * through it hold no null fields.
 */
public final class PatternVerificationBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout layoutPattern;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final PatternLockView patternLockView;
    @NonNull
    public final TextView txtForgotPassword;
    @NonNull
    public final TextView txtPatternTitle;
    @NonNull
    public final TextView txtSetPattern;

    public PatternVerificationBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView imgBack,
        @NonNull LinearLayout layoutPattern,
        @NonNull RelativeLayout layoutTitle,
        @NonNull PatternLockView patternLockView,
        @NonNull TextView txtForgotPassword,
        @NonNull TextView txtPatternTitle,
        @NonNull TextView txtSetPattern) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutPattern = layoutPattern;
        this.layoutTitle = layoutTitle;
        this.patternLockView = patternLockView;
        this.txtForgotPassword = txtForgotPassword;
        this.txtPatternTitle = txtPatternTitle;
        this.txtSetPattern = txtSetPattern;
    }

    @NonNull
    public static PatternVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is not yet in any view
        // hierarchy.
        return inflate(inflater, /*parent=*/ null, /*attachToParent=*/ false);
    }

    @NonNull
    public static PatternVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and addView below handles the flag, so bind
        // receives the same root view either way.
        View root = inflater.inflate(R.layout.activity_pattern_verification_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PatternVerificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the error.
        int id;
        // The ids mix snake_case and camelCase, such as R.id.img_back and R.id.layoutPattern, and
        // field names do not always match them. Renaming an id therefore means changing it both
        // here and in the layout.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewFinder.findChildViewById(rootView, R.id.img_back);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layoutPattern;
            LinearLayout layoutPattern = ViewFinder.findChildViewById(rootView, R.id.layoutPattern);
            if (layoutPattern == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = ViewFinder.findChildViewById(rootView, R.id.layoutTitle);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.pattern_lock_view;
            PatternLockView patternLockView = ViewFinder.findChildViewById(rootView, R.id.pattern_lock_view);
            if (patternLockView == null) {
                break missingId;
            }

            id = R.id.txtForgotPassword;
            TextView txtForgotPassword = ViewFinder.findChildViewById(rootView, R.id.txtForgotPassword);
            if (txtForgotPassword == null) {
                break missingId;
            }

            id = R.id.txt_pattern_title;
            TextView txtPatternTitle = ViewFinder.findChildViewById(rootView, R.id.txt_pattern_title);
            if (txtPatternTitle == null) {
                break missingId;
            }

            id = R.id.txtSetPattern;
            TextView txtSetPattern = ViewFinder.findChildViewById(rootView, R.id.txtSetPattern);
            if (txtSetPattern == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root is cast here, so a root of
            // another type fails with ClassCastException after the checks.
            return new PatternVerificationBinding((RelativeLayout) rootView, imgBack, layoutPattern,
                layoutTitle, patternLockView, txtForgotPassword, txtPatternTitle, txtSetPattern);
        }
        // getResourceName turns the int id back into a package:id/name string. For example, with
        // txtForgotPassword absent, the message ends in id/txtForgotPassword and no later lookup
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
