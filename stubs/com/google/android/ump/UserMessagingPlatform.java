package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's UserMessagingPlatform (UMP, not served); the consent information
 * itself is ConsentComponentHolder.get(context).getConsentInformation(). The forms show nothing:
 * the consent form, when consent is required, marks consent obtained; the privacy options form
 * changes nothing.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = ConsentComponentHolder.get(activity).getConsentInformation();
        if (info.store.preferences.getInt("consent_status", 0) == 2) {
            info.store.preferences.edit().putInt("consent_status", 3).apply();
        }
        // The listener always gets null, where UMP passes a FormError when loading or showing the
        // form fails.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
