package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for Google Mobile Ads' internal client registry (not served): instance.adClientFactory
 * is the ad client factory.
 */
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final AdClientFactory adClientFactory = new AdClientFactory();
}
