package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Stand-in for Play Core's AppUpdateManagerFactory (not served): create gives a new update manager.
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        // Context ignored, unlike Play Core's factory.
        return new AppUpdateManager();
    }
}
