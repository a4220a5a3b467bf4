package z2;

import android.os.Bundle;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's plain buy-intent request (not served): asks the client's store for
 * the buy intent of sku, as t_2 does.
 */
public final class r_2 implements Callable<Bundle> {
    private final a_2 client;
    private final String sku;

    public r_2(a_2 client, String sku, String productType, int kind) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        // Ignores productType and kind, which Play Billing passes to the store.
        return client.getBuyIntent(sku);
    }
}
