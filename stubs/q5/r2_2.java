package q5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' internal MobileAds singleton (not served), under the renamed
 * name the code calls: c() is the instance, d(context, listener) is MobileAds.initialize.
 */
public final class r2_2 {
    private static final r2_2 INSTANCE = new r2_2();

    private r2_2() {
    }

    public static r2_2 c() {
        return INSTANCE;
    }

    /** Nothing to set up; tells the listener on the main looper that initialisation is done. */
    public void d(Context context, final o5.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
