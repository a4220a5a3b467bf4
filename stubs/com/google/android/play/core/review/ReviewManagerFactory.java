package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stand-in for Play Core's ReviewManagerFactory (not served): create gives the review manager,
 * which the code calls o1.f.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static o1.f create(Context context) {
        return new o1.f();
    }
}
