/*
 * Dismisses the settings screen's currency dialog when the dialog this handler is attached to is
 * cancelled, such as by the back key.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ads.earning.activities.SettingsActivity;

public final class SettingsCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsActivity activity;

    public SettingsCancelListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.currencyDialog.dismiss();
    }
}
