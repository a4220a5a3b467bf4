/*
 * Forwards a click on the view it is attached to into SettingsActivity.confirmExit, keeping only a
 * reference to that activity.
 */
package app.listeners;

import android.view.View;

import com.ads.earning.activities.SettingsActivity;

public final class SettingsButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
