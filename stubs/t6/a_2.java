package t6;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a renamed holder of library helpers (not served), under the names the code calls:
 * m(View, int) is androidx viewbinding's findChildViewById, G(int, int, BillingResult) builds
 * Play Billing's failure-log entry.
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

    /** The failure-log entry for a billing call: why it failed, which call, and its result. */
    public static String G(int reason, int operation, com.android.billingclient.api.BillingResult result) {
        return "Billing failure: reason " + reason + ", operation " + operation + ", response " + result.a
                + " (" + result.b + ")";
    }
}
