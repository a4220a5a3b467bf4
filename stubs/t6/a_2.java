package t6;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx viewbinding's ViewBindings helper (not served), under the renamed name the
 * code calls: m(View, int) is findChildViewById.
 */
public final class a_2 {
    /** The first direct or nested child of root with this id, or null. */
    public static View m(View root, int id) {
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
