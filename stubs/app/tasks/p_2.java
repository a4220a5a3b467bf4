/*
 * kind is ignored, and the result is always OK.
 */
package app.tasks;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's purchases query task (not served), under the renamed name the code
 * calls: asks the client's store for the purchases of productType and hands them to the listener.
 * kind is the renamed task's variant; the code uses 1, the purchases query.
 */
public final class p_2 implements Callable<Void> {
    private final a_2 client;
    private final String productType;
    private final f listener;

    public p_2(a_2 client, String productType, f listener, int kind) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.c(com.android.billingclient.api.f.a, client.getPurchases(productType));
        return null;
    }
}
