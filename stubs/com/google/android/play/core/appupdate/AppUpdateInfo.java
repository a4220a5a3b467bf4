package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo (not served): availability is updateAvailability (1 no
 * update, 2 update available, 3 developer-triggered update in progress); updateIntentFor(options)
 * is non-null when an update of that type can start.
 */
public final class AppUpdateInfo {
    public final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /** The stand-in has no update intent to give, so it answers with the options themselves. */
    public AppUpdateOptions updateIntentFor(AppUpdateOptions options) {
        return availability == 2 || availability == 3 ? options : null;
    }
}
