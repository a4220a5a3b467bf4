package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Mobile Ads' internal mediation adapter creator (not served). The stand-in
 * ads use no adapters.
 */
public final class zzbpo {
    public zzbpo() {
    }
}
