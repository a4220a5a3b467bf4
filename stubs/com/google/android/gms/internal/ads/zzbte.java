package com.google.android.gms.internal.ads;

import x5.b_2;

/**
 * Stand-in for Google Mobile Ads' internal wrapper around a native ad loaded listener (not
 * served): it passes each loaded ad on to the wrapped listener.
 */
public final class zzbte implements b_2.c_2 {
    private final b_2.c_2 listener;

    public zzbte(b_2.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(b_2 nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
