package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * Binds fragment_images_apex, whose LinearLayout root holds a single RecyclerView with id
 * recycleImages.
 */
public final class ImagesBinding
        implements RootProvider {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView imagesRecycler;

    public ImagesBinding(@NonNull LinearLayout rootLayout,
                         @NonNull RecyclerView imagesRecycler) {
        this.rootLayout = rootLayout;
        this.imagesRecycler = imagesRecycler;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImagesBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Not attached during inflation, so the inflated root is returned and bound rather than
        // the parent. Parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.fragment_images_apex, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    
    @NonNull
    public static ImagesBinding bind(@NonNull View rootView) {
        // Names the lookup in progress for the error message.
        int id;
        // Any missing view leaves this block and is reported below.
        missingId: {
            id = R.id.recycleImages;
            RecyclerView imagesRecycler = ViewFinder.findChildViewById(rootView, id);
            if (imagesRecycler == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException rather than
            // the missing-view error.
            return new ImagesBinding((LinearLayout) rootView, imagesRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
