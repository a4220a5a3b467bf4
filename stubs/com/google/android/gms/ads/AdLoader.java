package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.NativeAdLoader;

/**
 * Stand-in for Google Mobile Ads' AdLoader (not served).
 */
public final class AdLoader {
    private final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader) {
        this.loader = loader;
    }

    /** Loads one ad for the request. */
    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }
}
