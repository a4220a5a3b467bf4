/*
 * Stores a purchase's order id, token and time in preferences. It then shows or hides the upgrade
 * banners and ads and switches push topic subscriptions according to the stored Pro flag. When
 * alreadySaved is false, it also builds a PurchaseRecord from the purchase and the stored user
 * details and writes it under a key taken from the order id. Any exception skips the remaining
 * steps and its message is passed to ba.d_2.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.ads.earning.activities.MainActivity;
import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;

import app.model.PurchaseRecord;

public final class PurchaseUpdateTask implements Runnable {
    public final MainActivity activity;
    public final Purchase purchase;
    public final boolean alreadySaved;

    public PurchaseUpdateTask(MainActivity mainActivity, Purchase purchase, boolean alreadySaved) {
        activity = mainActivity;
        this.purchase = purchase;
        this.alreadySaved = alreadySaved;
    }

    @Override
    public final void run() {
        try {
            String orderId = purchase.c.optString("orderId");
            // An empty order id is stored as null rather than as an empty string.
            activity.prefs.putString("order_id", (TextUtils.isEmpty(orderId) ? null : orderId));
            activity.prefs.putString("purchase_token", purchase.b());
            activity.prefs.putLong("purchase_date", purchase.c.optLong("purchaseTime"));

            // The visible state follows the stored flag, not the purchase itself, so callers must
            // set the flag first.
            if (activity.prefs.getBoolean("isDashProActive")) {
                activity.binding.upgradeBanner.setVisibility(View.GONE);
                activity.binding.liteUpgradeBanner.setVisibility(View.GONE);
                activity.binding.adBanner.setVisibility(View.GONE);
                activity.binding.nativeAdBottom.setVisibility(View.GONE);
                FirebaseMessaging.c().f("Paid_Users");
                FirebaseMessaging.c().i("Free_Users");
            } else {
                // Free users in DLite mode see the lite banner; everyone else sees the regular
                // one.
                if (activity.selectedMode.equalsIgnoreCase("DLite")) {
                    activity.binding.upgradeBanner.setVisibility(View.GONE);
                    activity.binding.liteUpgradeBanner.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.upgradeBanner.setVisibility(View.VISIBLE);
                    activity.binding.liteUpgradeBanner.setVisibility(View.GONE);
                }
                FirebaseMessaging.c().f("Free_Users");
                FirebaseMessaging.c().i("Paid_Users");
            }

            if (!alreadySaved) {
                PurchaseRecord record = new PurchaseRecord();
                String orderIdValue = purchase.c.optString("orderId");
                record.setOrderId((TextUtils.isEmpty(orderIdValue) ? null : orderIdValue));
                record.setUserEmail(activity.prefs.getString("userEmail"));
                record.setUserId(activity.prefs.getString("userId"));
                record.setPurchaseToken(purchase.b());
                record.setPurchaseTime(String.valueOf(purchase.c.optLong("purchaseTime")));
                String orderKey = purchase.c.optString("orderId");
                // Dots in the order id are replaced with dashes to form the key passed to
                // purchaseOrdersRef.
                activity.purchaseOrdersRef.a((TextUtils.isEmpty(orderKey) ? null : orderKey).replace(".", "-")).c(record);
            }
        } catch (Exception e) {
            ba.d_2.a().b(e.getLocalizedMessage());
        }
    }
}
