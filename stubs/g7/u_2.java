package g7;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's bundled logging and bundle helper (not served), under the renamed
 * names the code calls: a reads a response code from a store answer (6, error, when there is no
 * answer), c its debug message, e and f log a warning.
 */
public final class u_2 {
    private u_2() {
    }

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received.");
            return 6;
        }
        // A non-int code gives 0 here, while Play Billing's helper returns 6 for it.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
