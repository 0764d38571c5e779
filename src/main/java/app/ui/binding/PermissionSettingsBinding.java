/*
 * Binds the permission settings layout: a RelativeLayout root with an AppCompatButton (btnOpen),
 * an ImageView (noThanks) and a TextView (txtContent). bind looks up the same noThanks and
 * txtContent ids as PermissionRequestBinding but needs btnOpen in place of btnRetry, inside a
 * different layout. inflate builds the tree and bind throws on the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class PermissionSettingsBinding implements RootProvider {
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final AppCompatButton btnOpen;

    @NonNull
    public final ImageView noThanks;

    @NonNull
    public final TextView txtContent;

    public PermissionSettingsBinding(@NonNull RelativeLayout layoutRoot,
                                     @NonNull AppCompatButton btnOpen, @NonNull ImageView noThanks,
                                     @NonNull TextView txtContent) {
        this.layoutRoot = layoutRoot;
        this.btnOpen = btnOpen;
        this.noThanks = noThanks;
        this.txtContent = txtContent;
    }

    @NonNull
    public RelativeLayout getLayoutRoot() {
        return layoutRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return layoutRoot;
    }

    @NonNull
    public static PermissionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout parameters, and
        // addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_permission_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. For example, a layout lacking btnOpen breaks at once
        // with id equal to R.id.btnOpen, before noThanks is searched.
        missingId: {
            id = R.id.btnOpen;
            AppCompatButton btnOpen = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.noThanks;
            ImageView noThanks = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (noThanks == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            // rootView is cast rather than searched, so it must be a RelativeLayout.
            return new PermissionSettingsBinding((RelativeLayout) rootView, btnOpen, noThanks,
                    txtContent);
        }
        // The failed id is converted to its full resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
