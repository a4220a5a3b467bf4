/*
 * a() always returns one instance.
 */
package ba;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Firebase Crashlytics as PurchaseUpdateTask calls it: a() is getInstance(), b(String) is log(String).
 */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
