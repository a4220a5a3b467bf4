package app.listeners;

import android.view.View;

import com.ads.earning.activities.ListDetailsActivity;

import java.util.Calendar;

import util.NumberFormatter;

public final class ListDetailsBackClickListener implements View.OnClickListener {
    public final ListDetailsActivity activity;

    public ListDetailsBackClickListener(ListDetailsActivity listDetailsActivity) {
        this.activity = listDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        ListDetailsActivity listDetailsActivity = this.activity;
        listDetailsActivity.getClass();
        // Only show the interstitial when at least 15 seconds passed since the last one.
        if (Calendar.getInstance().getTimeInMillis() - listDetailsActivity.lastAdTime >= 15000) {
            ListDetailsActivity listDetailsActivity2 = this.activity;
            if (listDetailsActivity2.shouldShowAd && !NumberFormatter.interstitialBlocked) {
                listDetailsActivity2.interstitialAd.show(listDetailsActivity2);
            }
        }
        // The activity closes on every click; when an ad is shown, it is shown before finish.
        this.activity.finish();
    }
}
