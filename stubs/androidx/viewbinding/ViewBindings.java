/*
 * Searches root's children only, never root itself.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx viewbinding's ViewBindings (not served): findChildViewById, which the
 * bindings use to look up their views.
 */
public final class ViewBindings {
    /** The first direct or nested child of root with this id, or null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
