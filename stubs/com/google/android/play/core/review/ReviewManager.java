package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Stand-in for Play Core's ReviewManager (not served): resultHandler is the handler review results
 * arrive on. There is no store to ask, so every review flow is a no-op that completes without
 * showing anything.
 */
public final class ReviewManager {
    public final Handler resultHandler = new Handler(Looper.getMainLooper());

    public Task<ReviewInfo> requestReviewFlow() {
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        // Its pending intent is null, whereas Play Core's ReviewInfo carries one.
        source.setResult(new ReviewInfo(null, true));
        return source.task;
    }
}
