package h9;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's Task (not served), under the renamed name the code calls: a is the
 * lock, b the listeners waiting, c whether it is complete, d the result; b() is isSuccessful, a()
 * getResult, c() hands a complete task to the waiting listeners. Tasks here never fail.
 */
public final class k_2<T> {
    public final Object a = new Object();
    public final Listeners<T> b = new Listeners<>();
    public boolean c;
    public T d;

    public boolean b() {
        synchronized (a) {
            return c;
        }
    }

    public T a() {
        synchronized (a) {
            return d;
        }
    }

    public void c() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }
        b.c(this);
    }

    /** Runs the listener on the main thread once the task is complete. */
    public k_2<T> addOnCompleteListener(a_2<T> listener) {
        b.a(new e_2<>(d_2.a, listener));
        c();
        return this;
    }

    /** Runs the listener with the result on the main thread once the task has succeeded. */
    public k_2<T> addOnSuccessListener(c_2<? super T> listener) {
        return addOnCompleteListener(task -> {
            if (task.b()) {
                listener.c(task.a());
            }
        });
    }

    /** The listeners waiting for a task: a(entry) adds one, c(task) passes the task to each once. */
    public static final class Listeners<T> {
        private final List<e_2<T>> waiting = new ArrayList<>();

        public synchronized void a(e_2<T> entry) {
            waiting.add(entry);
        }

        public void c(k_2<T> task) {
            List<e_2<T>> due;
            synchronized (this) {
                due = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (e_2<T> entry : due) {
                entry.dispatch(task);
            }
        }
    }
}
