package d7;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's ConsentInformation (UMP, not served), under the renamed name the
 * code calls: a.b holds "consent_status" (0 unknown, 1 not required, 2 required, 3 obtained) and
 * the privacy options requirement; d is the lock and f whether an update has completed; a() is
 * the privacy options requirement status (1 not required, 3 required). There is no consent server:
 * consent is not required unless a test says so.
 */
public final class h1_2 {
    private static volatile boolean consentRequired;

    public final Store a;
    public final Object d = new Object();
    public boolean f;

    h1_2(Context context) {
        this.a = new Store(context.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
    }

    /** For tests: whether consent updates from now on find consent required (default false). */
    public static void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    /** Settles the stored status (consent once obtained stays obtained) and reports success. */
    public void requestConsentInfoUpdate(Activity activity, i9.d_2 onSuccess, i9.c_2 onFailure) {
        boolean required = consentRequired;
        int status = a.b.getInt("consent_status", 0);
        if (!required) {
            status = 1;
        } else if (status != 3) {
            status = 2;
        }
        a.b.edit()
                .putInt("consent_status", status)
                .putInt("privacy_options_requirement_status", required ? 3 : 1)
                .apply();
        synchronized (d) {
            f = true;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::f);
    }

    public int a() {
        return a.b.getInt("privacy_options_requirement_status", 0);
    }

    /** Where the consent state is kept: b is the preferences file. */
    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences b) {
            this.b = b;
        }
    }
}
