package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbte;

/**
 * Stand-in for Google Mobile Ads' internal native ad loader builder (not served): zzk adds the
 * native ad listener, zze builds the loader.
 */
public final class NativeAdLoaderBuilder {
    private NativeAd.OnNativeAdLoadedListener listener = new FallbackNativeAdListener();

    NativeAdLoaderBuilder() {
    }

    public void zzk(zzbte listener) throws RemoteException {
        this.listener = listener;
    }

    public NativeAdLoader zze() throws RemoteException {
        return new NativeAdLoader(listener);
    }
}
