package t5;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served), under the renamed name
 * the code calls. onAdLoaded receives the loaded t5.a_2.
 */
public abstract class b_2 {
    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(i5.l_2 loadAdError) {
    }
}
