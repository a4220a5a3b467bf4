package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's Task (not served): lock guards complete and result, listeners are the
 * listeners waiting; dispatchIfComplete() hands a complete task to the waiting listeners. Tasks
 * here never fail.
 */
public final class Task<T> {
    public final Object lock = new Object();
    public final Listeners<T> listeners = new Listeners<>();
    public boolean complete;
    public T result;

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete;
        }
    }

    public T getResult() {
        synchronized (lock) {
            // Returns null before completion, where Play Core's getResult throws an
            // IllegalStateException.
            return result;
        }
    }

    public void dispatchIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.dispatch(this);
    }

    /** Runs the listener on the main thread once the task is complete. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listeners.add(new CompletionListenerEntry<>(TaskExecutors.MAIN_THREAD, listener));
        dispatchIfComplete();
        return this;
    }

    /** Runs the listener with the result on the main thread once the task has succeeded. */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    /** The listeners waiting for a task: add(entry) adds one, dispatch(task) passes the task to each once. */
    public static final class Listeners<T> {
        private final List<CompletionListenerEntry<T>> waiting = new ArrayList<>();

        public synchronized void add(CompletionListenerEntry<T> entry) {
            waiting.add(entry);
        }

        public void dispatch(Task<T> task) {
            List<CompletionListenerEntry<T>> due;
            synchronized (this) {
                due = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (CompletionListenerEntry<T> entry : due) {
                entry.dispatch(task);
            }
        }
    }
}
