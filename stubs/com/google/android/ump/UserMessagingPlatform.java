package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import d7.h1_2;
import d7.v_2;
import i9.b_2;

/**
 * Stand-in for the consent SDK's UserMessagingPlatform (UMP, not served); the consent information
 * itself is d7.v_2.a(context).b(). The forms show nothing: the consent form, when consent is
 * required, marks consent obtained; the privacy options form changes nothing.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, b_2.a_2 listener) {
        h1_2 info = v_2.a(activity).b();
        if (info.a.b.getInt("consent_status", 0) == 2) {
            info.a.b.edit().putInt("consent_status", 3).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, b_2.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }
}
