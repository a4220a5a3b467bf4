package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.auth.SettingsStore;
import q5.r2_2;

/**
 * Bridges MainActivity to two results: the review-info task finishing and consent gathering
 * ending.
 */
public final class ReviewConsentCallback implements h9.a_2, SettingsStore.Callback {
    public final MainActivity activity;

    public ReviewConsentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h9.k_2 task) {
        // The review flow starts only when task.b() is true; otherwise this call does nothing.
        if (task.b()) {
            final ReviewInfo reviewInfo = (ReviewInfo) task.a();
            final o1.f reviewManager = activity.consentHelper;
            reviewManager.getClass();
            h9.k_2 flowTask;
            // When reviewInfo.c() is true, no dialog is launched; a new task is completed at once
            // with a null result.
            if (reviewInfo.c()) {
                flowTask = new h9.k_2<>();
                synchronized (flowTask.a) {
                    if (flowTask.c) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.c = true;
                    flowTask.d = null;
                }
                flowTask.b.c(flowTask);
            } else {
                // Otherwise the confirmation intent opens in PlayCoreDialogWrapperActivity, and
                // the result receiver on reviewManager.p's Handler completes completionSource's
                // task.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                h9.i_2 completionSource = new h9.i_2();
                intent.putExtra("result_receiver", new e9.c_2((Handler) reviewManager.p, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.a;
            }
            // InAppReviewCallback is attached on h9.d_2.a, whichever branch produced flowTask.
            final InAppReviewCallback inAppReviewCallback = new InAppReviewCallback(activity);
            flowTask.getClass();
            d7.w_2 executor = h9.d_2.a;
            flowTask.b.a(new h9.e_2(executor, inAppReviewCallback));
            flowTask.c();
        }
    }

    /**
     * An error is only logged; the consent status is still read and acted on.
     */
    public final void onConsentGatheringComplete(i9.f error) {
        boolean initialized;
        if (error != null) {
            Log.w("MainActivity Consent", String.format("%s: %s", Integer.valueOf(error.a), error.b));
        }
        d7.h1_2 consentInformation = activity.adsHelper2.consentInformation;
        // The flag is read under consentInformation.d's lock; before it is set, the status counts
        // as 0.
        synchronized (consentInformation.d) {
            initialized = consentInformation.f;
        }
        int consentStatus = initialized ? consentInformation.a.b.getInt("consent_status", 0) : 0;
        if (consentStatus == 1 || consentStatus == 3) {
            Log.e("Consent2", "True");
            // getAndSet lets ad initialization run at most once per activity, even if this
            // callback fires again.
            if (!this.activity.adLoadingFlag.getAndSet(true)) {
                EmptyAdCallback initializationListener = new EmptyAdCallback();
                r2_2.c().d(activity, initializationListener);
                activity.loadInterstitialAd();
                activity.loadNativeAd();
            }
        } else {
            Log.e("Consent2", "False");
        }
        // The privacy-policy menu item is only ever made visible, and only when a() returns 3.
        if (this.activity.adsHelper2.consentInformation.a() == 3) {
            this.activity.binding.navView.getMenu().findItem(R.id.nav_privacy_policy).setVisible(true);
        }
    }
}
