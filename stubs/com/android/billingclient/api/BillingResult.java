package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (not served): a is the response code (0 OK, 1 user
 * cancelled, ...), b the debug message; both are declared in c_2, the other name the code uses.
 */
public class BillingResult extends c_2 {
}
