package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served). onAdLoaded receives the
 * loaded InterstitialAd.
 */
public abstract class InterstitialAdLoadCallback {
    /**
     * Takes an Object here; the library's callback receives an InterstitialAd.
     */
    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
