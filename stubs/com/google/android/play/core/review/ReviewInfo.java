package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for Play Core's ReviewInfo (not served): a() is the review dialog's intent, c() whether
 * the flow is a no-op that shows nothing.
 */
public final class ReviewInfo {
    private final PendingIntent intent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent intent, boolean noOp) {
        this.intent = intent;
        this.noOp = noOp;
    }

    public PendingIntent a() {
        return intent;
    }

    public boolean c() {
        return noOp;
    }
}
