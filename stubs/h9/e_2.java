package h9;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play Core's completion-listener entry (not served), under the renamed name the code
 * calls: a listener and the executor it runs on.
 */
public final class e_2<T> {
    private final Executor executor;
    private final a_2<T> listener;

    public e_2(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void dispatch(k_2<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
