/*
 * Binds the permission request layout: a RelativeLayout root with an AppCompatButton (btnRetry),
 * an ImageView (noThanks) and a TextView (txtContent). inflate builds the tree and bind resolves
 * the three children, throwing on the first absent one. Its fields are final and non-null.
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

public final class PermissionRequestBinding implements RootProvider {
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final AppCompatButton btnRetry;

    @NonNull
    public final ImageView noThanks;

    @NonNull
    public final TextView txtContent;

    public PermissionRequestBinding(@NonNull RelativeLayout layoutRoot,
                                    @NonNull AppCompatButton btnRetry, @NonNull ImageView noThanks,
                                    @NonNull TextView txtContent) {
        this.layoutRoot = layoutRoot;
        this.btnRetry = btnRetry;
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
    public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout parameters, and
        // addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_permission_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionRequestBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. For example, if btnRetry resolves but noThanks is
        // missing, id is R.id.noThanks when the break reaches the throw, and txtContent is never
        // searched.
        missingId: {
            id = R.id.btnRetry;
            AppCompatButton btnRetry = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnRetry == null) {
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

            // rootView is cast, not looked up, so it must itself be a RelativeLayout.
            return new PermissionRequestBinding((RelativeLayout) rootView, btnRetry, noThanks,
                    txtContent);
        }
        // The failed id is converted to its full resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
