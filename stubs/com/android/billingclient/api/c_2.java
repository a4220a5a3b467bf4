/*
 * A new instance has code 0.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (not served), under the second renamed name the code
 * uses for it (PurchaseResponseListener): a is the response code, b the debug message.
 * BillingResult extends it, so every result can be passed where a c_2 is asked for.
 */
public class c_2 {
    public int a;
    public String b = "";
}
