/*
 * kind is ignored; a_2.M never runs this.
 */
package app.tasks;

import com.android.billingclient.api.a_2;

import java.util.Collections;

/**
 * Stand-in for Play Billing's purchases-query timeout (not served), under the renamed name the
 * code calls: logs the time-out and hands the listener the time-out result with no purchases.
 * kind is the renamed task's variant; the code uses 1, the purchases query.
 */
public final class s_2 implements Runnable {
    private final a_2 client;
    private final f listener;

    public s_2(int kind, a_2 client, f listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.t.m(t6.a_2.G(24, 9, com.android.billingclient.api.f.k));
        listener.c(com.android.billingclient.api.f.k, Collections.emptyList());
    }
}
