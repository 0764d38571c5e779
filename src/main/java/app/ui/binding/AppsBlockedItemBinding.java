/*
 * Turns the design_apps_blocked layout, or a view already inflated from it, into one object whose
 * final fields hold its required child views. inflate delegates to inflateAndAttach, which
 * inflates the layout, adds the root to a parent if asked, and then hands the root to bind. bind
 * looks up each child by id and calls the constructor only after every lookup has found a view. If
 * a lookup returns null, binding stops with a NullPointerException that names that id, so a
 * returned instance never holds a null view.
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
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class AppsBlockedItemBinding
        implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final ImageView tickImage;

    @NonNull
    public final RelativeLayout endLayout;

    /**
     * This is the same object as rootLayout, because bind casts the root view once for each field.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView nameText;

    public AppsBlockedItemBinding(@NonNull RelativeLayout rootLayout,
                                  @NonNull ImageView appIcon,
                                  @NonNull ImageView tickImage,
                                  @NonNull RelativeLayout endLayout,
                                  @NonNull RelativeLayout container,
                                  @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.appIcon = appIcon;
        this.tickImage = tickImage;
        this.endLayout = endLayout;
        this.container = container;
        this.nameText = nameText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Meets RootProvider with the same view that getRootLayout returns, typed only as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static AppsBlockedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static AppsBlockedItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view. Any add happens on the next lines, so parent must be
        // non-null whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.design_apps_blocked, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    
    @NonNull
    public static AppsBlockedItemBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was not
        // found.
        int id;
        // Any missing view leaves this block and is reported below.
        missingId: {
            id = R.id.appicon;
            ImageView appIcon = ViewFinder.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.img_tick;
            ImageView tickImage = ViewFinder.findChildViewById(rootView, id);
            if (tickImage == null) {
                break missingId;
            }

            id = R.id.layoutEnd;
            RelativeLayout endLayout = ViewFinder.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            // The root is never looked up. The cast throws ClassCastException if the layout's top
            // view is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.txt_name;
            TextView nameText = ViewFinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new AppsBlockedItemBinding((RelativeLayout) rootView, appIcon, tickImage,
                    endLayout, container, nameText);
        }
        // Lookups run in a fixed order, so only the first missing view is reported. If both
        // img_tick and txt_name are absent, the message names img_tick.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
