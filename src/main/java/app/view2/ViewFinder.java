/*
 * Searches each direct child of root, together with that child's subtree, for a view with the
 * given id, and returns the first hit cast to the caller's type. The root's own id is never
 * tested.
 */
package app.view2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {
    @Nullable
    public static <T extends View> T findChildViewById(final View root, @IdRes final int id) {
        // A plain View has no children, so null comes back even if root itself carries the id.
        if (!(root instanceof ViewGroup)) {
            return null;
        }

        final ViewGroup viewGroup = (ViewGroup) root;
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);
            // Children are searched in index order, so if two children contain the id, the earlier
            // child's match wins.
            final View view = child.findViewById(id);
            if (view != null) {
                //noinspection unchecked
                return (T) view;
            }
        }
        return null;
    }
}
