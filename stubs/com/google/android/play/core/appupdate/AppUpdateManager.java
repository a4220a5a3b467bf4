package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for Play Core's AppUpdateManager (not served). There is no store to ask: the update info
 * says "no update" unless a test sets an availability, and starting an update flow only records it.
 */
public final class AppUpdateManager {
    private static volatile int availability = 1;
    private w8.a_2 startedUpdate;

    /** For tests: the updateAvailability that later update info reports (1 no update, 2, 3). */
    public static void setUpdateAvailability(int updateAvailability) {
        availability = updateAvailability;
    }

    public h9.k_2<w8.a_2> getAppUpdateInfo() {
        h9.i_2<w8.a_2> source = new h9.i_2<>();
        source.setResult(new w8.a_2(availability));
        return source.a;
    }

    /** Records the update the flow was started for; shows nothing. */
    public void startUpdateFlow(w8.a_2 info, Activity activity) throws IntentSender.SendIntentException {
        startedUpdate = info;
    }

    /** The update info the last flow was started with, or null when none was started. */
    public w8.a_2 getStartedUpdate() {
        return startedUpdate;
    }
}
