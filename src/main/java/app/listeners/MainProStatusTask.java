/*
 * UI-thread task that hides the pro button and banner for a pro user, or otherwise starts a
 * remote-config fetch whose completion goes to MainBillingListener.onComplete.
 */
package app.listeners;

import com.ads.earning.activities.MainActivity;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class MainProStatusTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // Reads the flag that MainBillingListener.c writes just before posting this task.
        if (this.activity.prefs.getBoolean("isDashProActive")) {
            this.activity.binding.proButton.setVisibility(8);
            this.activity.binding.proBanner.setVisibility(8);
        } else {
            MainActivity mainActivity = this.activity;
            mc.b_2 remoteConfig = mainActivity.remoteConfig;
            ConfigFetchHandler fetchHandler = remoteConfig.e;
            // The minimum fetch interval comes from the handler's stored settings, falling back to
            // ConfigFetchHandler.i when no value is saved.
            long interval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.i);
            // The completion listener is tied to the activity, so the Tasks API drops it when the
            // activity stops and onComplete is not delivered afterwards.
            fetchHandler.e.b().continueWithTask(fetchHandler.c, new e5.m_2(fetchHandler, interval)).onSuccessTask(new e5.p_2(14)).onSuccessTask(remoteConfig.b, new mc.a_2(remoteConfig)).addOnCompleteListener(mainActivity, new MainBillingListener(mainActivity));
        }
    }

    public MainProStatusTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
