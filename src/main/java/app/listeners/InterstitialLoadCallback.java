/*
 * Receives the result of an interstitial ad load and stores it on the performance activity: a
 * loaded ad is kept with the eligibility flag raised, and a failed load drops the ad reference.
 */
package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AppPerformanceActivity activity;

    public InterstitialLoadCallback(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {
        // The ad arrives typed as Object and is cast; any other type throws ClassCastException.
        InterstitialAd loadedAd = (InterstitialAd) interstitialAd;
        activity.interstitialEligible = true;
        activity.interstitialAd = loadedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only the ad reference is cleared. interstitialEligible keeps whatever value it had before.
        activity.interstitialAd = null;
    }
}
