package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

/**
 * Keeps the loaded interstitial on the activity for later display.
 */
public final class InterstitialLoadCallback extends t5.b_2 {

    public final AppPerformanceActivity activity;

    public InterstitialLoadCallback(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {
        t5.a_2 loadedAd = (t5.a_2) interstitialAd;
        activity.interstitialEligible = true;
        activity.interstitialAd = loadedAd;
    }

    @Override
    public void onAdFailedToLoad(i5.l_2 loadAdError) {
        // Only the ad reference is cleared. interstitialEligible keeps whatever value it had before.
        activity.interstitialAd = null;
    }
}
