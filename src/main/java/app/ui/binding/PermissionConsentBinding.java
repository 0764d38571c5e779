/*
 * Gives typed access to the two required children of the dialog_permission_consent_appusage
 * layout, whose root must be a LinearLayout. The inflate methods inflate the layout and pass its
 * root to bind. bind looks up btnEnable and then dialog_exit, and throws naming whichever one is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evvirio.website.blocker.app.R;
import app.view2.RootProvider;
import app.view2.ViewFinder;

/**
 * View binding for the {@code dialog_permission_consent_appusage} layout.
 */
public final class PermissionConsentBinding implements RootProvider {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton btnEnable;
    @NonNull
    public final ImageView dialogExit;

    /**
     * Only assigns the fields; bind is what makes sure neither argument is null.
     */
    public PermissionConsentBinding(@NonNull LinearLayout root,
                                    @NonNull AppCompatButton btnEnable,
                                    @NonNull ImageView dialogExit) {
        this.root = root;
        this.btnEnable = btnEnable;
        this.dialogExit = dialogExit;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

    @NonNull
    public LinearLayout getRootLayout() { return root; }

    @NonNull
    public static PermissionConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means nothing is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionConsentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_consent_appusage, parent, false);
        // Needs a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up every required child view; the tracked id names the first one missing.
     */
    @NonNull
    public static PermissionConsentBinding bind(@NonNull View view) {
        // id tracks the lookup in progress: if btnEnable is found and dialog_exit is missing, id
        // was last set to R.id.dialog_exit and the message names it.
        int id = R.id.btnEnable;
        AppCompatButton btnEnable = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btnEnable);
        if (btnEnable != null) {
            id = R.id.dialog_exit;
            ImageView dialogExit = (ImageView) ViewFinder.findChildViewById(view, R.id.dialog_exit);
            if (dialogExit != null) {
                // The root cast requires a LinearLayout, and btnEnable must be an AppCompatButton
                // or a subclass.
                return new PermissionConsentBinding((LinearLayout) view, btnEnable, dialogExit);
            }
        }
        // Reached only after a failed lookup; the numeric id becomes its resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
