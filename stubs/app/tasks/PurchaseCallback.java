/*
 * a_2 calls it on the main looper.
 */
package app.tasks;

import com.android.billingclient.api.c_2;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served), under the name the
 * code calls: onPurchaseResult is onAcknowledgePurchaseResponse.
 */
public interface PurchaseCallback {
    void onPurchaseResult(c_2 billingResult);
}
