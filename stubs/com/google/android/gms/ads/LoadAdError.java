package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (not served). The stand-in ads never fail to load,
 * so no error is ever made.
 */
public final class LoadAdError {
}
