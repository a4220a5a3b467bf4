package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's TaskExecutors (not served).
 */
public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
