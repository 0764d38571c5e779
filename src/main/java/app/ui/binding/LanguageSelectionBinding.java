/*
 * Builds a holder of typed view references for the design_lang_selection layout, either by
 * inflating it or by wrapping a view that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and throws at the first one that is
 * absent. The rootView and rootAlias fields hold the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class LanguageSelectionBinding implements RootProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootAlias;
    @NonNull
    public final ImageView imgTick;
    @NonNull
    public final TextView txtData;
    @NonNull
    public final TextView txtDataTitle;

    public LanguageSelectionBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout rootAlias,
        @NonNull ImageView imgTick,
        @NonNull TextView txtData,
        @NonNull TextView txtDataTitle) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
        this.imgTick = imgTick;
        this.txtData = txtData;
        this.txtDataTitle = txtDataTitle;
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, /*parent=*/ null, /*attachToParent=*/ false);
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent together with false lets the inflater take layout parameters from it,
        // while the add itself happens below. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.design_lang_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the error.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException instead of the missing-view error.
            LinearLayout rootView2 = (LinearLayout) rootView;
            id = R.id.img_tick;
            ImageView imgTick = ViewFinder.findChildViewById(rootView, R.id.img_tick);
            if (imgTick == null) {
                break missingId;
            }

            id = R.id.txt_data;
            TextView txtData = ViewFinder.findChildViewById(rootView, R.id.txt_data);
            if (txtData == null) {
                break missingId;
            }

            id = R.id.txt_data_title;
            TextView txtDataTitle = ViewFinder.findChildViewById(rootView, R.id.txt_data_title);
            if (txtDataTitle == null) {
                break missingId;
            }

            return new LanguageSelectionBinding((LinearLayout) rootView, rootView2, imgTick, txtData,
                txtDataTitle);
        }
        // Example: if txt_data is absent, id still holds R.id.txt_data and the title lookup never
        // runs. The message then names that id as a full resource name, such as
        // package:id/txt_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
