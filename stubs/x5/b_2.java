package x5;

/**
 * Stand-in for Google Mobile Ads' NativeAd (not served), under the renamed name the code calls:
 * a blank ad with no content.
 */
public final class b_2 {
    public b_2() {
    }

    /** Stand-in for NativeAd.OnNativeAdLoadedListener. */
    public interface c_2 {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
