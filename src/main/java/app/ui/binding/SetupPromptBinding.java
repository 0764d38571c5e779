/*
 * Holds typed references to the five required children of the activity_setup_prompt_apex layout,
 * whose root must be a RelativeLayout. The inflate methods inflate that layout and hand the root
 * to bind. bind checks btnSetup, btnSkip, img, img_back and layoutTop in that order and throws
 * naming the first missing id, so an instance always carries all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evvirio.website.blocker.app.R;
import app.view2.RootProvider;
import app.view2.ViewFinder;

/**
 * View binding for the {@code activity_setup_prompt_apex} layout.
 */
public final class SetupPromptBinding implements RootProvider {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton btnSetup;
    @NonNull
    public final AppCompatButton btnSkip;
    @NonNull
    public final ImageView img;
    /**
     * Here img_back is a LinearLayout, while the same id name is an ImageView in AddApexBinding;
     * each binding casts to what its own layout declares, so the two cannot share lookup code.
     */
    @NonNull
    public final LinearLayout imgBack;
    @NonNull
    public final RelativeLayout layoutTop;

    /**
     * Stores the references without checking them; bind is the entry point that guarantees each
     * one is present.
     */
    public SetupPromptBinding(@NonNull RelativeLayout root,
                              @NonNull AppCompatButton btnSetup,
                              @NonNull AppCompatButton btnSkip,
                              @NonNull ImageView img,
                              @NonNull LinearLayout imgBack,
                              @NonNull RelativeLayout layoutTop) {
        this.root = root;
        this.btnSetup = btnSetup;
        this.btnSkip = btnSkip;
        this.img = img;
        this.imgBack = imgBack;
        this.layoutTop = layoutTop;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

    @NonNull
    public RelativeLayout getRootLayout() { return root; }

    @NonNull
    public static SetupPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // No container, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupPromptBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind needs; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_setup_prompt_apex, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up every required child view; the tracked id names the first one missing.
     */
    @NonNull
    public static SetupPromptBinding bind(@NonNull View view) {
        // Each lookup first records its id: with btnSetup and btnSkip found but img missing, id
        // holds R.id.img when control reaches the throw.
        int id = R.id.btnSetup;
        AppCompatButton btnSetup = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btnSetup);
        if (btnSetup != null) {
            id = R.id.btnSkip;
            AppCompatButton btnSkip = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btnSkip);
            if (btnSkip != null) {
                id = R.id.img;
                ImageView img = (ImageView) ViewFinder.findChildViewById(view, R.id.img);
                if (img != null) {
                    id = R.id.img_back;
                    // The cast needs a LinearLayout at img_back; an ImageView there would throw
                    // ClassCastException rather than the missing-view error.
                    LinearLayout imgBack = (LinearLayout) ViewFinder.findChildViewById(view, R.id.img_back);
                    if (imgBack != null) {
                        id = R.id.layoutTop;
                        RelativeLayout layoutTop = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutTop);
                        if (layoutTop != null) {
                            // The cast of the bound view fails with ClassCastException if the
                            // layout root is not a RelativeLayout.
                            return new SetupPromptBinding((RelativeLayout) view,
                                    btnSetup, btnSkip, img, imgBack, layoutTop);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message carries the resource name of that
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
