package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpo;

/**
 * Stand-in for Google Mobile Ads' internal call that makes a native ad loader builder (not
 * served): create(context, false) gives a new NativeAdLoaderBuilder.
 */
public final class NativeAdLoaderBuilderCall {
    public NativeAdLoaderBuilderCall(AdClientFactory client, Context context, String adUnitId, zzbpo adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return new NativeAdLoaderBuilder();
    }
}
