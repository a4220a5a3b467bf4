package ba;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (not served), under the renamed name the code calls:
 * a() is getInstance(), b(String) is log(String). Messages go to the device log only.
 */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        Log.i("Crashlytics", String.valueOf(message));
    }
}
