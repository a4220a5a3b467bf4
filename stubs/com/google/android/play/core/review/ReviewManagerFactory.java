package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stand-in for Play Core's ReviewManagerFactory (not served): create gives the review manager.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        // Context ignored, unlike Play Core's factory.
        return new ReviewManager();
    }
}
