package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play Core's completion-listener entry (not served): a listener and the executor it
 * runs on.
 */
public final class CompletionListenerEntry<T> {
    private final Executor executor;
    private final OnCompleteListener<T> listener;

    public CompletionListenerEntry(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void dispatch(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
