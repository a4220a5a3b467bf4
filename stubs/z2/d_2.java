package z2;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Play Billing's BillingClientStateListener (not served), under the renamed name the
 * code calls: a is onBillingSetupFinished, b onBillingServiceDisconnected. app.tasks.d_2 is the
 * same listener under its other name.
 */
public interface d_2 {
    void a(BillingResult billingResult);

    void b();
}
