/*
 * Wraps an inflated image-list card so callers get its bottom card and two image views as typed
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind checks the three
 * children in a fixed order and either builds the binding or throws, naming the first id it could
 * not find. The root view itself must be a CardView, because bind casts it without a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DesignImageListBinding implements RootProvider {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView bottomCard;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgTop;

    /**
     * Stores the views as given and checks none of them. bind is the path that guarantees each
     * argument was found under rootView.
     */
    public DesignImageListBinding(@NonNull CardView rootView, @NonNull CardView bottomCard,
            @NonNull ImageView img, @NonNull ImageView imgTop) {
        this.rootView = rootView;
        this.bottomCard = bottomCard;
        this.img = img;
        this.imgTop = imgTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as CardView so callers need no cast.
     */
    @NonNull
    public CardView getRootCard() {
        return rootView;
    }

    @NonNull
    public static DesignImageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DesignImageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false leaves
        // attaching to the next step. When attachToParent is true, parent must be non-null,
        // because addView is then called on it directly.
        View root = inflater.inflate(com.evvirio.website.blocker.app.R.layout.design_image_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesignImageListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on break it holds the id whose view was not found. For
        // example, if bottom is found but img is not, id stays at img.
        missingId: {
            id = R.id.bottom;
            CardView bottomCard = ViewFinder.findChildViewById(rootView, R.id.bottom);
            if (bottomCard != null) {
                id = com.evvirio.website.blocker.app.R.id.img;
                ImageView img = ViewFinder.findChildViewById(rootView, com.evvirio.website.blocker.app.R.id.img);
                if (img != null) {
                    id = com.evvirio.website.blocker.app.R.id.imgTop;
                    ImageView imgTop = ViewFinder.findChildViewById(rootView, com.evvirio.website.blocker.app.R.id.imgTop);
                    if (imgTop != null) {
                        // The cast runs only after all three children are found. A root that is
                        // not a CardView then fails with a ClassCastException rather than the
                        // missing-view message.
                        return new DesignImageListBinding((CardView) rootView, bottomCard, img, imgTop);
                    }
                }
            }
            break missingId;
        }
        // Names the first missing id in lookup order, e.g.
        // "com.evvirio.website.blocker.app:id/imgTop".
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
