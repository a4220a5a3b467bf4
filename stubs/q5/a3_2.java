package q5;

import x5.b_2;

/**
 * Stand-in for Google Mobile Ads' internal fallback loader target (not served), under the renamed
 * name the code calls: a native ad listener that drops the ad.
 */
public final class a3_2 implements b_2.c_2 {
    public a3_2() {
    }

    @Override
    public void onNativeAdLoaded(b_2 nativeAd) {
    }
}
