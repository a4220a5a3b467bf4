package oa;

import ta.s0_2;

/**
 * Stand-in for the task a query hands its repo when a listener is added (not served): the repo
 * sends the registration the value stored at its path.
 */
public final class l_2 implements Runnable {
    private final d_2 query;
    private final s0_2 registration;

    public l_2(d_2 query, s0_2 registration) {
        this.query = query;
        this.registration = registration;
    }

    @Override
    public void run() {
        query.a.addEventCallback(registration);
    }
}
