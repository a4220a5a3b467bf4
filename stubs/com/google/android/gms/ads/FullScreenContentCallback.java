package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (not served): told when a full-screen
 * ad is shown.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }
}
