package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google Mobile Ads' internal fallback loader target (not served): a native ad
 * listener that drops the ad.
 */
public final class FallbackNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public FallbackNativeAdListener() {
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
