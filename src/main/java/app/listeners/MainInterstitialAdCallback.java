package app.listeners;

import com.ads.earning.activities.MainActivity;

public final class MainInterstitialAdCallback extends t5.b_2 {
    public final MainActivity activity;

    public MainInterstitialAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(i5.l_2 loadAdError) {
        // A failed load leaves no interstitial stored.
        this.activity.adManager = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        t5.a_2 interstitialAd = (t5.a_2) obj;
        // isPurchaseChecked is set only when an ad actually loads.
        this.activity.isPurchaseChecked = true;
        this.activity.adManager = interstitialAd;
    }
}
