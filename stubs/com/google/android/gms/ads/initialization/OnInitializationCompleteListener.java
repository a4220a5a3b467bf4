package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served).
 */
public interface OnInitializationCompleteListener {
    /**
     * Takes no argument here; the library's listener receives an InitializationStatus.
     */
    void onInitializationComplete();
}
