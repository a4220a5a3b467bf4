package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;

/**
 * Stand-in for Firebase Analytics' FirebaseAnalytics (not served): field measurementClient is
 * the client the code logs events through.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient measurementClient = new MeasurementClient();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            // The context is ignored, unlike Firebase's getInstance.
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
