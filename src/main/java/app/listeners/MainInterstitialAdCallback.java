/*
 * Load callback for the main screen's interstitial ad that stores a loaded ad on the activity and
 * clears the stored ad when loading fails.
 */
package app.listeners;

import com.ads.earning.activities.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class MainInterstitialAdCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainInterstitialAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load clears the stored ad but leaves interstitialLoaded as it was, so that flag
        // can stay true after a later failure.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        // interstitialLoaded is set only when an ad actually loads.
        this.activity.interstitialLoaded = true;
        this.activity.interstitialAd = interstitialAd;
    }
}
