/*
 * Sends the user to this app's store page from a rate dialog. The dialog closes, the app_review
 * preference is set, and a market link is opened, falling back to the web page when nothing
 * handles that link.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ads.earning.activities.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(MainActivity mainActivity, BottomSheetDialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            // The flag is stored before any launch, so it stays set even if neither link can be
            // opened.
            activity.prefs.putBoolean("app_review", true);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String url = "https://play.google.com/store/apps/details?id=" +
                    activity.getPackageName();
            // Fall back to the browser when no store app can handle the link
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no activity resolves the web link either, the click ends with nothing opened
            // and no message.
            if (browserIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(browserIntent);
            }
        }
    }


}
