/*
 * Builds a holder of typed view references for the design_try_apps layout, which needs only one
 * child, an ImageView with id appicon, under a RelativeLayout root. bind checks that child and
 * throws with its resource name if it is absent. rootView and rootAlias both hold the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class TryAppsBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView appIcon;
    /**
     * bind passes the same cast root for this field and for rootView, so they are one object.
     */
    @NonNull
    public final RelativeLayout rootAlias;

    public TryAppsBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView appIcon,
        @NonNull RelativeLayout rootAlias) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.rootAlias = rootAlias;
    }

    @NonNull
    public static TryAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, /*parent=*/ null, /*attachToParent=*/ false);
    }

    @NonNull
    public static TryAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.design_try_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TryAppsBinding bind(@NonNull View rootView) {
        // The id of the missing view is kept so the error can name it.
        int id;
        missingId: {
            // Unlike the other binding classes, id is written only on failure. That still leaves
            // it assigned on the one path that reaches the throw.
            ImageView appIcon = ViewFinder.findChildViewById(rootView, R.id.appicon);
            if (appIcon == null) {
                id = R.id.appicon;
                break missingId;
            }

            // The root is cast twice, once for each field; a root that is not a RelativeLayout
            // fails here with ClassCastException after the icon was found.
            return new TryAppsBinding((RelativeLayout) rootView, appIcon, (RelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
