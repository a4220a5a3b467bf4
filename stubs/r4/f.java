package r4;

import android.util.DisplayMetrics;

/**
 * Stand-in for MPAndroidChart's Utils (not served), under the renamed name the code calls: a is the
 * display metrics, set when a chart is made.
 */
public final class f {
    public static DisplayMetrics a;

    private f() {
    }
}
