package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's TaskCompletionSource (not served): task is the task it completes.
 */
public final class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    /** Completes the task with the result and passes it to the listeners waiting on it. */
    public void setResult(T result) {
        synchronized (task.lock) {
            if (task.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            task.complete = true;
            task.result = result;
        }
        task.listeners.dispatch(task);
    }
}
