/*
 * Records that the review prompt was answered. A click closes the dialog and saves the prompt
 * count, the activity's current page index and the current time in milliseconds to the activity's
 * preferences.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.ads.earning.activities.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;

public final class ReviewDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int reviewCount;

    public ReviewDialogClickListener(MainActivity mainActivity, BottomSheetDialog dialog,
            int reviewCount) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.reviewCount = reviewCount;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A reviewCount of 3 also sets app_review, the same flag the rate action sets.
        if (reviewCount == 3) activity.prefs.putBoolean("app_review", true);
        // This putInt takes the value first and the key second.
        activity.prefs.putInt(reviewCount, "review_dialog_count");
        activity.prefs.putInt(activity.pageIndex, "last_review_pos");
        activity.prefs.putLong("last_review_time", Calendar.getInstance().getTimeInMillis());

    }
}
