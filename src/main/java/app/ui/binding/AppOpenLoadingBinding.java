/*
 * Wraps the app_open_loading layout, whose root RelativeLayout must contain a required ImageView
 * under R.id.img. The inflate overloads inflate the layout and call bind, which returns the
 * binding or throws if the image is missing.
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

public final class AppOpenLoadingBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;

    public AppOpenLoadingBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @NonNull
    public static AppOpenLoadingBinding bind(@NonNull View rootView) {
        // Only one child is required, so a plain if/else replaces the labeled block used by the
        // larger bindings; on null the message names R.id.img via getResourceName.
        int idView = R.id.img;
        ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, idView);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(idView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // Casting throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            return new AppOpenLoadingBinding(rootLayout, image);
        }
    }

    @NonNull
    public static AppOpenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppOpenLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root, not the parent; attaching is done by
        // addView when requested.
        View inflate = inflater.inflate(R.layout.app_open_loading, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
