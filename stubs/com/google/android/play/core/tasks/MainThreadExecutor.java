package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play Core's main-thread task executor (not served), TaskExecutors.MAIN_THREAD: runs
 * each task on the main looper.
 */
public final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
