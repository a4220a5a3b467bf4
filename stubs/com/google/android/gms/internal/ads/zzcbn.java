package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' internal logger (not served): zzk logs a warning, zzh an error.
 */
public final class zzcbn {
    private static final String TAG = "Ads";

    private zzcbn() {
    }

    public static void zzk(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void zzh(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
