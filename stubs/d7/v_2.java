package d7;

import android.content.Context;

/**
 * Stand-in for the consent SDK's internal component holder (UMP, not served), under the renamed
 * name the code calls: a(context).b() is UserMessagingPlatform.getConsentInformation(context).
 */
public final class v_2 {
    private static v_2 instance;
    private final Context context;
    private final h1_2 consentInformation;

    private v_2(Context context) {
        this.context = context;
        this.consentInformation = new h1_2(context);
    }

    /** One holder per application. */
    public static synchronized v_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new v_2(app);
        }
        return instance;
    }

    public h1_2 b() {
        return consentInformation;
    }
}
