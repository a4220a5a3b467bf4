/*
 * Reads the subscription product details returned for the two products, caches their price strings
 * in MainActivity fields and shared prefs, and then starts the purchase query whose results reach
 * MainBillingListener.c. Prices are therefore stored before the purchase status is checked.
 */
package app.listeners;

import android.text.TextUtils;

import com.ads.earning.activities.MainActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import g7.v3_2;
import g7.x3_2;
import app.tasks.e_2;
import app.tasks.p_2;
import app.tasks.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseHistoryListener implements e_2 {
    public final MainActivity activity;

    public PurchaseHistoryListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Entries other than the two product keys are skipped; the key comparison on the c field
     * ignores case.
     */
    public final void a(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProductDetails productDetails = (ProductDetails) it.next();
            // The h field holds the product's subscription offers; for the ads-free product every
            // offer is visited.
            List<ProductDetails.SubscriptionOfferDetails> list = productDetails.h;
            if (productDetails.c.equalsIgnoreCase("dash_ads_free")) {
                for (int i = 0; i < list.size(); i++) {
                    ProductDetails.SubscriptionOfferDetails offerDetails = (ProductDetails.SubscriptionOfferDetails) list.get(i);
                    // Each offer is sorted by whether its c text contains "discounted-offer";
                    // later offers of the same kind overwrite earlier ones in both the field and
                    // the pref.
                    if (offerDetails.c.contains("discounted-offer")) {
                        MainActivity mainActivity = this.activity;
                        ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) offerDetails.b.a.get(0);
                        String str = pricingPhase.a;
                        mainActivity.userPhotoUrl = str;
                        mainActivity.prefs.putString("dash_offer_price", str);
                    } else if (!offerDetails.c.contains("discounted-offer")) {
                        MainActivity mainActivity2 = this.activity;
                        ProductDetails.PricingPhase pricingPhase2 = (ProductDetails.PricingPhase) offerDetails.b.a.get(0);
                        String str2 = pricingPhase2.a;
                        mainActivity2.userEmail = str2;
                        mainActivity2.prefs.putString("dash_adsfree_yearly", str2);
                    }
                }
            } else if (productDetails.c.equalsIgnoreCase("dash_pro_monthly")) {
                // Only the first offer and its first pricing phase are read, so the monthly
                // product needs at least one offer with one phase, or get(0) throws.
                ProductDetails.SubscriptionOfferDetails offerDetails2 = (ProductDetails.SubscriptionOfferDetails) list.get(0);
                ProductDetails.PricingPhase pricingPhase3 = (ProductDetails.PricingPhase) offerDetails2.b.a.get(0);
                MainActivity mainActivity3 = this.activity;
                String str3 = pricingPhase3.a;
                mainActivity3.monthlyPrice = str3;
                // The offer's a text is kept in pendingDate, next to the price stored under
                // "dash_price_monthly".
                mainActivity3.pendingDate = offerDetails2.a;
                mainActivity3.prefs.putString("dash_price_monthly", str3);
            }
        }
        MainActivity mainActivity4 = this.activity;
        com.android.billingclient.api.a_2 billingClient = mainActivity4.billingClient;
        MainBillingListener mainBillingListener = new MainBillingListener(mainActivity4);
        billingClient.getClass();
        // When F() returns false, t.m is called and then c is called at once with result f.j and
        // list g7.b_2.r, with no purchase query.
        if (!billingClient.F()) {
            billingClient.t.m(t6.a_2.G(2, 9, com.android.billingclient.api.f.j));
            v3_2 listInstance = x3_2.o;
            BillingResult billingResult = com.android.billingclient.api.f.j;
            // c acts only when the result's a field is 0; otherwise the stored pro flag stays
            // unchanged.
            mainBillingListener.c(billingResult, g7.b_2.r);
            return;
        }
        if (TextUtils.isEmpty("subs")) {
            g7.u_2.e("BillingClient", "Please provide a valid product type.");
            billingClient.t.m(t6.a_2.G(50, 9, com.android.billingclient.api.f.e));
            v3_2 listInstance2 = x3_2.o;
            BillingResult billingResult2 = com.android.billingclient.api.f.e;
            mainBillingListener.c(billingResult2, g7.b_2.r);
        } else if (billingClient.M(new p_2(billingClient, "subs", mainBillingListener, 1), 30000L, new s_2(1, billingClient, mainBillingListener), billingClient.I()) == null) {
            BillingResult failedResult = billingClient.K();
            billingClient.t.m(t6.a_2.G(25, 9, failedResult));
            v3_2 listInstance3 = x3_2.o;
            mainBillingListener.c(failedResult, g7.b_2.r);
        }
    }
}
