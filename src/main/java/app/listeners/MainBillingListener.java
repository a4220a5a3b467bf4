/*
 * Links the main screen's billing and remote-config steps. a(BillingResult) asks the billing
 * client for details of the two subscription products, handing a PurchaseHistoryListener along;
 * that listener later calls c with a purchase list, and c stores the pro status and refreshes the
 * UI on the main thread. onComplete receives the remote-config fetch started by MainProStatusTask,
 * resolves is_promotional_offer and the discount, and shows or hides the promo banner according to
 * the offer's start and end dates. The pro flag written by c is read by MainProStatusTask, so c
 * writes it before posting that task.
 */
package app.listeners;

import android.util.Log;

import com.ads.earning.activities.MainActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;

import app.tasks.d_2;
import app.tasks.f;

import java.util.List;

import org.json.JSONException;

public final class MainBillingListener implements f, OnCompleteListener, d_2 {
    public final MainActivity activity;

    /**
     * Empty implementation; this listener performs no action for b().
     */
    @Override
    public final void b() {
    }

    /**
     * The incoming billing result is not inspected; the product query is built and sent regardless
     * of its content.
     */
    @Override
    public void a(BillingResult billingResult) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_TAB_POSITION;
        mainActivity.getClass();
        // Two products are built, keyed "dash_pro_monthly" and "dash_ads_free", both with the
        // "subs" type string, and queried together in one request.
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        productBuilder.a = "dash_pro_monthly";
        productBuilder.b = "subs";
        QueryProductDetailsParams.Product monthlyProduct = productBuilder.build();
        QueryProductDetailsParams.Product.Builder productBuilder2 = new QueryProductDetailsParams.Product.Builder();
        productBuilder2.a = "dash_ads_free";
        productBuilder2.b = "subs";
        QueryProductDetailsParams.Product adsFreeProduct = productBuilder2.build();
        com.android.billingclient.api.a_2 client = mainActivity.billingClient;
        // The PurchaseHistoryListener created here handles the product details and then starts the
        // purchase query whose result comes back to c.
        client.G(new QueryProductDetailsParams(new QueryProductDetailsParams.Builder().setProductList(ImmutableList.of(monthlyProduct, adsFreeProduct))), new PurchaseHistoryListener(mainActivity));
    }

    /**
     * Called with a billing result and a list of Purchase objects; only the purchase strings
     * checked below affect the outcome.
     */
    public void c(BillingResult billingResult, List list) {
        // Any other value in the result's a field makes this method do nothing, leaving the stored
        // pro flag as it was.
        if (billingResult.a == 0) {
            boolean hasActivePurchase = false;
            Purchase activePurchase = null;
            // Every purchase is checked and the last matching one is kept, so with two matching
            // purchases the later one in the list is passed on.
            for (Purchase purchase : (List<Purchase>) list) {
                // Matching uses contains on the purchase's a() text, so either product key
                // anywhere in that text counts as active.
                if (purchase.a().contains("dash_ads_free") || purchase.a().contains("dash_pro_monthly")) {
                    activePurchase = purchase;
                    hasActivePurchase = true;
                }
            }
            // With no matching purchase, or an empty list, the user is stored as not pro before
            // the status task runs.
            if (!hasActivePurchase) {
                // Written before posting MainProStatusTask, which reads isDashProActive to decide
                // whether to hide the pro button and banner.
                this.activity.prefs.putBoolean("isDashProActive", false);
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                mainActivity.runOnUiThread(new MainProStatusTask(mainActivity));
                // The two topic strings go to f and i in the opposite order from the active
                // branch, so each status passes its own topic to f.
                FirebaseMessaging.getInstance().f("Free_Users");
                FirebaseMessaging.getInstance().i("Paid_Users");
                return;
            }
            // The flag is stored before both UI tasks are posted, so MainProStatusTask sees true
            // and hides the pro views.
            this.activity.prefs.putBoolean("isDashProActive", true);
            MainActivity mainActivity2 = this.activity;
            mainActivity2.getClass();
            // PurchaseUpdateTask gets the kept purchase and true, and is posted before
            // MainProStatusTask, so the two run in that order on the UI thread.
            mainActivity2.runOnUiThread(new PurchaseUpdateTask(mainActivity2, activePurchase, true));
            MainActivity mainActivity3 = this.activity;
            mainActivity3.getClass();
            mainActivity3.runOnUiThread(new MainProStatusTask(mainActivity3));
            FirebaseMessaging.getInstance().i("Free_Users");
            FirebaseMessaging.getInstance().f("Paid_Users");
        }
    }

    /**
     * Completion of the remote-config fetch chain; a failed task skips all promo handling and
     * leaves the banner state as it was.
     */
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The task result is cast to Boolean and unboxed only for this log line; it does not
            // affect the promo decision.
            Log.d("RemoteConfig", "Config params updated: " + ((Boolean) task.getResult()).booleanValue());
            MainActivity mainActivity = this.activity;
            nc.f remoteConfigHelper = mainActivity.remoteConfig.f_3;
            // Activated value first, then the default value; anything unparsable counts as false.
            String activatedValue = nc.f.c(remoteConfigHelper.c, "is_promotional_offer");
            boolean isPromotionalOffer = true;
            // Resolves the flag: an activated value matching pattern e keeps true, one matching f
            // gives false, and anything else falls through to the default value.
            resolved: {
                if (activatedValue != null) {
                    if (nc.f.e.matcher(activatedValue).matches()) {
                        remoteConfigHelper.a(nc.f.b(remoteConfigHelper.c), "is_promotional_offer");
                        break resolved;
                    }
                    if (nc.f.f.matcher(activatedValue).matches()) {
                        remoteConfigHelper.a(nc.f.b(remoteConfigHelper.c), "is_promotional_offer");
                        isPromotionalOffer = false;
                        break resolved;
                    }
                }
                // For example, an activated value of null with a default matching e leaves the
                // flag true; a default matching f gives false without calling d.
                String defaultValue = nc.f.c(remoteConfigHelper.d, "is_promotional_offer");
                if (defaultValue != null) {
                    // A default matching neither pattern is reported through d with the "Boolean"
                    // type name and treated as false.
                    if (!nc.f.e.matcher(defaultValue).matches()) {
                        if (!nc.f.f.matcher(defaultValue).matches()) {
                            nc.f.d("is_promotional_offer", "Boolean");
                        }
                        isPromotionalOffer = false;
                    }
                } else {
                    nc.f.d("is_promotional_offer", "Boolean");
                    isPromotionalOffer = false;
                }
            }
            // The resolved flag is stored in isNavOpen and gates all offer handling below.
            mainActivity.isNavOpen = isPromotionalOffer;
            MainActivity mainActivity2 = this.activity;
            if (mainActivity2.isNavOpen) {
                try {
                    mainActivity2.remoteConfig.a("offer_title");
                    MainActivity mainActivity3 = this.activity;
                    nc.f remoteConfigHelper2 = mainActivity3.remoteConfig.f_3;
                    nc.c_2 activatedConfig = nc.f.b(remoteConfigHelper2.c);
                    Double defaultDiscount = null;
                    Double activatedDiscount;
                    if (activatedConfig != null) {
                        try {
                            // JSONObject.getDouble throws when the key is absent or not numeric;
                            // that is caught and treated as no activated value.
                            activatedDiscount = activatedConfig.b.getDouble("discount_percentage");
                        } catch (JSONException e) {
                            activatedDiscount = null;
                        }
                    } else {
                        activatedDiscount = null;
                    }
                    double discount;
                    // Same order as the flag: activated value first, then default, then 0 after
                    // reporting the key and "Double" type through d.
                    if (activatedDiscount != null) {
                        remoteConfigHelper2.a(nc.f.b(remoteConfigHelper2.c), "discount_percentage");
                        discount = activatedDiscount;
                    } else {
                        nc.c_2 defaultConfig = nc.f.b(remoteConfigHelper2.d);
                        if (defaultConfig != null) {
                            try {
                                defaultDiscount = defaultConfig.b.getDouble("discount_percentage");
                            } catch (JSONException e) {
                            }
                        }
                        if (defaultDiscount != null) {
                            discount = defaultDiscount;
                        } else {
                            nc.f.d("discount_percentage", "Double");
                            discount = 0.0d;
                        }
                    }
                    // The cast truncates toward zero, so a discount of 25.9 is stored as 25.
                    mainActivity3.discountPercent = (int) discount;
                    MainActivity mainActivity4 = this.activity;
                    // The offer start and end date strings are kept in pendingAppId and
                    // pendingAppName, and both are passed to isDateInRange.
                    mainActivity4.pendingAppId = mainActivity4.remoteConfig.a("offer_start_date");
                    MainActivity mainActivity5 = this.activity;
                    mainActivity5.pendingAppName = mainActivity5.remoteConfig.a("offer_end_date");
                    MainActivity mainActivity6 = this.activity;
                    // Inside the offer window the promo banner is shown; outside it the offer
                    // layout is set to View.GONE (8).
                    if (MainActivity.isDateInRange(mainActivity6.pendingAppId, mainActivity6.pendingAppName)) {
                        this.activity.showPromoBanner();
                    } else {
                        this.activity.binding.offerLayout.setVisibility(8);
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    public MainBillingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
