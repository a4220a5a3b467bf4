package com.google.firebase.analytics;

import android.content.Context;

import f7.t1_2;

/**
 * Stand-in for Firebase Analytics' FirebaseAnalytics (not served): field a is the measurement
 * client the code logs events through.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final t1_2 a = new t1_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
