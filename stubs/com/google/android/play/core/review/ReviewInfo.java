package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for Play Core's ReviewInfo (not served): getPendingIntent() is the review dialog's
 * intent, isNoOp() whether the flow is a no-op that shows nothing.
 */
public final class ReviewInfo {
    private final PendingIntent intent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent intent, boolean noOp) {
        this.intent = intent;
        this.noOp = noOp;
    }

    public PendingIntent getPendingIntent() {
        return intent;
    }

    public boolean isNoOp() {
        return noOp;
    }
}
