/*
 * Handles two MainActivity callbacks. The first is completion of the review-info request, which
 * launches the in-app review flow and hooks InAppReviewCallback to its end. The second is
 * completion of consent gathering, which decides whether to start mobile ads and whether to show
 * the privacy menu item. The review path yields a Task that is either already complete or
 * completed later by ReviewResultReceiver, and both reach the same listener registration. The
 * consent path reads the stored consent status and relies on activity.mobileAdsStarted, so ad
 * setup runs at most once across calls.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;
import com.google.android.gms.ads.internal.client.MobileAdsSingleton;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.tasks.CompletionListenerEntry;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.auth.SettingsStore;

public final class ReviewConsentCallback implements OnCompleteListener, SettingsStore.Callback {
    public final MainActivity activity;

    public ReviewConsentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // The review flow starts only when task.isSuccessful() is true; otherwise this call does
        // nothing.
        if (task.isSuccessful()) {
            final ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flowTask;
            // When reviewInfo.isNoOp() is true, no dialog is launched; a new task is completed at
            // once with a null result.
            if (reviewInfo.isNoOp()) {
                flowTask = new Task<>();
                synchronized (flowTask.lock) {
                    if (flowTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.complete = true;
                    flowTask.result = null;
                }
                // InAppReviewCallback is only added further down, so it relies on the
                // dispatchIfComplete call there to receive this already-complete result.
                flowTask.listeners.dispatch(flowTask);
            } else {
                // Otherwise the confirmation intent opens in PlayCoreDialogWrapperActivity, and
                // the result receiver on reviewManager.resultHandler completes completionSource's
                // task.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(activity.reviewManager.resultHandler, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.task;
            }
            // InAppReviewCallback is attached on TaskExecutors.MAIN_THREAD, whichever branch
            // produced flowTask.
            final InAppReviewCallback inAppReviewCallback = new InAppReviewCallback(activity);
            flowTask.listeners.add(new CompletionListenerEntry(TaskExecutors.MAIN_THREAD, inAppReviewCallback));
            // Needed for the no-op branch, where flowTask finished before the listener was
            // attached.
            flowTask.dispatchIfComplete();
        }
    }

    public final void onConsentGatheringComplete(FormError error) {
        boolean initialized;
        if (error != null) {
            // A non-null error is only logged; the status check below still runs.
            Log.w("MainActivity Consent", String.format("%s: %s", Integer.valueOf(error.errorCode), error.message));
        }
        ConsentInformation consentInformation = activity.consentManager.consentInformation;
        // The flag is read under consentInformation.lock; before it is set, the status counts
        // as 0.
        synchronized (consentInformation.lock) {
            initialized = consentInformation.updateCompleted;
        }
        // For example, a stored status of 3 with updateCompleted still false yields 0, and the ads
        // branch is skipped.
        int consentStatus = initialized ? consentInformation.store.preferences.getInt("consent_status", 0) : 0;
        if (consentStatus == 1 || consentStatus == 3) {
            Log.e("Consent2", "True");
            // getAndSet(true) lets only the first call that sees status 1 or 3 initialize mobile
            // ads and load the interstitial and native ads. Later calls skip this even if consent
            // is gathered again.
            if (!this.activity.mobileAdsStarted.getAndSet(true)) {
                EmptyAdCallback initializationListener = new EmptyAdCallback();
                MobileAdsSingleton.getInstance().initialize(activity, initializationListener);
                activity.loadInterstitialAd();
                activity.loadNativeAd();
            }
        } else {
            Log.e("Consent2", "False");
        }
        // The privacy-policy menu item is only ever made visible, and only when
        // getPrivacyOptionsRequirementStatus() returns 3.
        if (this.activity.consentManager.consentInformation.getPrivacyOptionsRequirementStatus() == 3) {
            this.activity.binding.navView.getMenu().findItem(R.id.nav_privacy_policy).setVisible(true);
        }
    }
}
