package app.view2;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Gives callers one root view, declared never null.
 */
public interface RootProvider {

    /** Implementers should provide the root view. */
    @NonNull
    View getRoot();
}
