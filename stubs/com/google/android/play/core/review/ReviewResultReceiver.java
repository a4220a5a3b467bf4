package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Stand-in for Play Core's review-flow result receiver (not served): when the review dialog
 * reports back, the flow's task completes.
 */
public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskCompletionSource<?> source;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<?> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
