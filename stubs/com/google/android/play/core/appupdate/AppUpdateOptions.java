package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateOptions (not served): defaultOptions() is the default options
 * for the app's update type.
 */
public final class AppUpdateOptions {
    private AppUpdateOptions() {
    }

    public static AppUpdateOptions defaultOptions() {
        // Play Core's version takes an update type.
        return new AppUpdateOptions();
    }
}
