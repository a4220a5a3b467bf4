/*
 * Back button handler for the list details screen that may show the activity's interstitial ad and
 * then closes the screen.
 */
package app.listeners;

import android.view.View;

import com.ads.earning.activities.ListDetailsActivity;

import java.util.Calendar;

import util.NumberFormatter;

public final class ListDetailsBackClickListener implements View.OnClickListener {
    public final ListDetailsActivity activity;

    public ListDetailsBackClickListener(ListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only show the interstitial when at least 15 seconds passed since the last one.
        if (Calendar.getInstance().getTimeInMillis() - this.activity.lastAdTime >= 15000) {
            // Both the activity's shouldShowAd flag and the shared
            // NumberFormatter.interstitialBlocked flag must allow it; either one set the other way
            // skips the ad.
            if (this.activity.shouldShowAd && !NumberFormatter.interstitialBlocked) {
                this.activity.interstitialAd.show(this.activity);
            }
        }
        // Runs whether or not the ad was shown, so the screen closes on every back click.
        this.activity.finish();
    }
}
