/*
 * Never instantiated.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's SkuDetails (not served): the code only casts to it, and the stand-in
 * never makes one (products come as ProductDetails).
 */
public final class SkuDetails {
    private SkuDetails() {
    }
}
