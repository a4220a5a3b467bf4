package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' internal MobileAds singleton (not served): initialize(context,
 * listener) is MobileAds.initialize.
 */
public final class MobileAdsSingleton {
    private static final MobileAdsSingleton INSTANCE = new MobileAdsSingleton();

    private MobileAdsSingleton() {
    }

    public static MobileAdsSingleton getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up; tells the listener on the main looper that initialisation is done. */
    public void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
