package h9;

/**
 * Stand-in for Play Core's TaskCompletionSource (not served), under the renamed name the code
 * calls: a is the task it completes.
 */
public final class i_2<T> {
    public final k_2<T> a = new k_2<>();

    /** Completes the task with the result and passes it to the listeners waiting on it. */
    public void setResult(T result) {
        synchronized (a.a) {
            if (a.c) {
                throw new IllegalStateException("Task is already complete");
            }
            a.c = true;
            a.d = result;
        }
        a.b.c(a);
    }
}
