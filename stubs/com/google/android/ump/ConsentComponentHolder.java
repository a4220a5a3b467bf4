package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for the consent SDK's internal component holder (UMP, not served):
 * get(context).getConsentInformation() is UserMessagingPlatform.getConsentInformation(context).
 */
public final class ConsentComponentHolder {
    private static ConsentComponentHolder instance;
    private final Context context;
    private final ConsentInformation consentInformation;

    private ConsentComponentHolder(Context context) {
        this.context = context;
        this.consentInformation = new ConsentInformation(context);
    }

    /** One holder per application. */
    public static synchronized ConsentComponentHolder get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentComponentHolder(app);
        }
        return instance;
    }

    public ConsentInformation getConsentInformation() {
        return consentInformation;
    }
}
