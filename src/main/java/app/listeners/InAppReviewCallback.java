/*
 * Serves two Play Core task callbacks for MainActivity. When a review flow finishes, it records an
 * analytics event and stores true under "app_review". When update information arrives, it may
 * start the activity's update flow.
 */
package app.listeners;

import android.content.IntentSender;

import com.ads.earning.activities.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public final class InAppReviewCallback implements OnSuccessListener, OnCompleteListener {
    public final MainActivity activity;

    public InAppReviewCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // OnCompleteListener
    public final void onComplete(Task task) {
        // task.isSuccessful() is not checked, so a failed review flow also logs the event and sets
        // "app_review".
        this.activity.analyticsLogger.logEvent("InAppReview", "InAppReview");
        this.activity.prefs.putBoolean("app_review", true);
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        // Update starts when availability is 2 and
        // updateIntentFor(AppUpdateOptions.defaultOptions()) is non-null, or when availability is 3.
        if ((appUpdateInfo.availability == 2 && (appUpdateInfo.updateIntentFor(AppUpdateOptions.defaultOptions()) != null)) || appUpdateInfo.availability == 3) {
            // A SendIntentException from startUpdateFlow is only printed, and the callback returns
            // normally.
            try {
                this.activity.appUpdateManager.startUpdateFlow(appUpdateInfo, this.activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
