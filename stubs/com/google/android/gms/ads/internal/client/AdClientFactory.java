package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for Google Mobile Ads' internal ad client factory (not served). The stand-in builders
 * need nothing from it.
 */
public final class AdClientFactory {
}
