package oa;

/**
 * Stand-in for the listener that a single-value read wraps around the caller's (not served): it
 * passes the one event on. The repo drops the registration after that event, so the query is not
 * kept.
 */
public final class j_2 implements o {
    private final o listener;

    public j_2(d_2 query, o listener) {
        this.listener = listener;
    }

    @Override
    public void b(app.tasks.n_2 snapshot) {
        listener.b(snapshot);
    }

    @Override
    public void a(a_2 error) {
        listener.a(error);
    }
}
