package z2;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent request with extra params (not served): asks the client's
 * store for the buy intent of sku. The API version, type, params and extras change nothing the
 * store answers.
 */
public final class t_2 implements Callable<Bundle> {
    private final a_2 client;
    private final String sku;

    public t_2(a_2 client, int apiVersion, String sku, String productType, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(sku);
    }
}
