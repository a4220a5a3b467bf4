/*
 * result sets the code and message directly, without Play Billing's builder.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's table of ready-made results (not served), under the renamed names
 * the code reads.
 */
public final class f {
    public static final BillingResult a = result(0, "");
    public static final BillingResult e = result(5, "Invalid product type.");
    public static final BillingResult f = result(-2, "Extra params for the buy intent are not supported.");
    public static final BillingResult j = result(-1, "Service connection is disconnected.");
    public static final BillingResult k = result(-3, "Timeout communicating with service.");
    public static final BillingResult l = result(-2, "Subscriptions are not supported.");
    public static final BillingResult m = result(-2, "Multi-item purchases are not supported.");
    public static final BillingResult n = result(-2, "Offer tokens are not supported.");
    public static final BillingResult o = result(-2, "Purchases with ProductDetails are not supported.");

    private f() {
    }

    static BillingResult result(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
