/*
 * Callback for the billing result of a purchase. On a success code it marks Pro as active and runs
 * PurchaseUpdateTask on the UI thread with alreadySaved false, so the purchase record is also
 * written. It then shows a congratulation dialog.
 */
package app.listeners;

import android.app.AlertDialog;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import app.tasks.PurchaseCallback;

public final class PurchaseResponseListener implements PurchaseCallback {
    public final MainActivity activity;
    public final Purchase purchase;

    public PurchaseResponseListener(MainActivity mainActivity, Purchase purchase) {
        activity = mainActivity;
        this.purchase = purchase;
    }

    @Override
    public final void onPurchaseResult(c_2 billingResult) {
        // Only code 0 is handled; any other result returns without changes or messages.
        if (billingResult.a == 0) {
            // The flag is stored before the update task runs, so that task sees Pro as active and
            // hides the banners and ads.
            activity.prefs.putBoolean("isDashProActive", true);
            activity.runOnUiThread(new PurchaseUpdateTask(activity, purchase, false));
            activity.runOnUiThread(() -> {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setIcon(activity.getResources().getDrawable(R.drawable.dash_app_icon));
                dialogBuilder.setTitle("Congratulations!!!");
                dialogBuilder.setMessage("Now enjoy ads-free experience with Dash");
                dialogBuilder.setPositiveButton("Continue", new DismissClickListener());
                dialogBuilder.show();
            });
        }
    }
}
