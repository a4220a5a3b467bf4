/*
 * Called by p_2 and s_2.
 */
package app.tasks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesResponseListener (not served), under the renamed name the
 * code calls: c is onQueryPurchasesResponse.
 */
public interface f {
    void c(BillingResult billingResult, List<Purchase> purchases);
}
