package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Stand-in for Play Core's AppUpdateManager (not served). There is no store to ask: the update info
 * says "no update" unless a test sets an availability, and starting an update flow only records it.
 */
public final class AppUpdateManager {
    private static volatile int availability = 1;
    private AppUpdateInfo startedUpdate;

    /** For tests: the updateAvailability that later update info reports (1 no update, 2, 3). */
    public static void setUpdateAvailability(int updateAvailability) {
        availability = updateAvailability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
        // The task is already complete when returned, unlike Play Core, which completes it only
        // after asking the store.
        source.setResult(new AppUpdateInfo(availability));
        return source.task;
    }

    /** Records the update the flow was started for; shows nothing. */
    public void startUpdateFlow(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        startedUpdate = info;
    }

    /** The update info the last flow was started with, or null when none was started. */
    public AppUpdateInfo getStartedUpdate() {
        return startedUpdate;
    }
}
