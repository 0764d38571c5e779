/*
 * Builds a holder of typed view references for the activity_overlay_permission_apex layout: a
 * RelativeLayout root, three buttons and two RelativeLayout sections. Inflation always goes
 * through bind, which checks the five children in declaration order and throws at the first absent
 * one, putting its resource name in the message. getRoot hands out the root through the
 * RootProvider type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * Every field is final and set only by the constructor, so an instance cannot be repointed at
 * other views; binding a fresh view tree needs another call to bind.
 */
public final class OverlayPermissionBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final AppCompatButton btnNotificationPermission;
    @NonNull
    public final AppCompatButton btnTurnOnOverlay;
    @NonNull
    public final RelativeLayout layoutNotificationPermission;
    @NonNull
    public final RelativeLayout layoutOverlay;

    public OverlayPermissionBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatButton btnContinue,
        @NonNull AppCompatButton btnNotificationPermission,
        @NonNull AppCompatButton btnTurnOnOverlay,
        @NonNull RelativeLayout layoutNotificationPermission,
        @NonNull RelativeLayout layoutOverlay) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnNotificationPermission = btnNotificationPermission;
        this.btnTurnOnOverlay = btnTurnOnOverlay;
        this.layoutNotificationPermission = layoutNotificationPermission;
        this.layoutOverlay = layoutOverlay;
    }

    @NonNull
    public static OverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout attributes on the layout's root element have no container to
        // resolve against and are not applied.
        return inflate(inflater, /*parent=*/ null, /*attachToParent=*/ false);
    }

    @NonNull
    public static OverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_overlay_permission_apex, parent, false);
        // If attachToParent is true and parent is null, this call throws, because parent is
        // dereferenced without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayPermissionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the error.
        int id;
        // The labeled block turns every failed lookup into a jump past the return, so the single
        // throw below covers all five views.
        missingId: {
            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewFinder.findChildViewById(rootView, R.id.btnContinue);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnNotificationPermission;
            AppCompatButton btnNotificationPermission = ViewFinder.findChildViewById(rootView, R.id.btnNotificationPermission);
            if (btnNotificationPermission == null) {
                break missingId;
            }

            id = R.id.btnTurnOnOverlay;
            AppCompatButton btnTurnOnOverlay = ViewFinder.findChildViewById(rootView, R.id.btnTurnOnOverlay);
            if (btnTurnOnOverlay == null) {
                break missingId;
            }

            id = R.id.layoutNotificationPermission;
            RelativeLayout layoutNotificationPermission = ViewFinder.findChildViewById(rootView, R.id.layoutNotificationPermission);
            if (layoutNotificationPermission == null) {
                break missingId;
            }

            id = R.id.layoutOverlay;
            RelativeLayout layoutOverlay = ViewFinder.findChildViewById(rootView, R.id.layoutOverlay);
            if (layoutOverlay == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups succeed, so a root that is not a
            // RelativeLayout passes the checks and then fails with ClassCastException.
            return new OverlayPermissionBinding((RelativeLayout) rootView, btnContinue, btnNotificationPermission,
                btnTurnOnOverlay, layoutNotificationPermission, layoutOverlay);
        }
        // Because id is overwritten just before each lookup, it holds the id of the view whose
        // lookup returned null. For example, a missing layoutOverlay gives a message ending in
        // id/layoutOverlay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
