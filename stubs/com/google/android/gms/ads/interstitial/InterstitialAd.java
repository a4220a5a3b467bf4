package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (not served): every load gives a blank
 * interstitial, and showing it shows nothing.
 */
public final class InterstitialAd {
    private com.google.android.gms.ads.FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Hands a blank interstitial to the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /** Shows nothing (the stand-in ad has no content) and tells the callback it was shown. */
    public void show(Activity activity) {
        if (callback != null) {
            // Only the shown callback fires here; a real interstitial also reports its dismissal
            // when it is closed, which never happens in this stub.
            callback.onAdShowedFullScreenContent();
        }
    }
}
