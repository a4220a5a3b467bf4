package app.listeners;

import android.content.IntentSender;

import com.ads.earning.activities.MainActivity;

/**
 * Shared by the review flow, which logs and records completion, and by the update check, which may
 * start an update.
 */
public final class InAppReviewCallback implements h9.c_2, h9.a_2 {
    public final MainActivity activity;

    public InAppReviewCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on any completion of the flow and sets app_review to true.
     */
    @Override // h9.a_2
    public final void a(h9.k_2 task) {
        this.activity.adCache.logEvent("InAppReview", "InAppReview");
        this.activity.prefs.putBoolean("app_review", true);
    }

    @Override // h9.c_2
    public final void c(Object obj) {
        w8.a_2 appUpdateInfo = (w8.a_2) obj;
        // Update starts when a is 2 and a(w8.c_2.c()) is non-null, or when a is 3.
        if ((appUpdateInfo.a == 2 && (appUpdateInfo.a(w8.c_2.c()) != null)) || appUpdateInfo.a == 3) {
            try {
                this.activity.adHelper.startUpdateFlow(appUpdateInfo, this.activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
