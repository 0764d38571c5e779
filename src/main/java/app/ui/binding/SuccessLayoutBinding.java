/*
 * Wraps the layout_sucess layout, whose root is a LinearLayout holding a reset button and an exit
 * image. bind looks both up and throws naming the first one missing; the inflate overloads inflate
 * the layout and hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class SuccessLayoutBinding implements RootProvider {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatButton resetButton;
    @NonNull
    public final ImageView dialogExit;

    public SuccessLayoutBinding(@NonNull LinearLayout rootLayout,
                                @NonNull AppCompatButton resetButton,
                                @NonNull ImageView dialogExit) {
        this.rootLayout = rootLayout;
        this.resetButton = resetButton;
        this.dialogExit = dialogExit;
    }

    @NonNull
    public static SuccessLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a view is null, control leaves the block with that
        // ID. If btnReset is missing, dialog_exit is never looked up and the message names
        // btnReset.
        missingId: {
            id = R.id.btnReset;
            AppCompatButton resetButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (resetButton != null) {
                id = R.id.dialog_exit;
                ImageView dialogExit = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (dialogExit != null) {
                    // The root is cast to LinearLayout, unlike the RelativeLayout roots of the
                    // other bindings, so this layout's top element must stay a LinearLayout.
                    return new SuccessLayoutBinding((LinearLayout) rootView, resetButton, dialogExit);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's own root; attaching, when asked
        // for, is done by addView afterwards.
        View inflate = inflater.inflate(R.layout.layout_sucess, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
