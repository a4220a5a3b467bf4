/*
 * Checks MainActivity's free and Pro states through the subscription flow. setUp binds AppConfig
 * to the test application, resets a_2 and registers three subscription offers with prices, gives
 * mc.b_2 an empty value map and clears the Repo tree, so each test starts free with nothing
 * recorded. start builds and idles the activity; choose opens the Pro dialog, clicks one offer
 * button and idles so the store's answer is delivered. Tests then check the stored flags, which
 * banners and ads hide, what lands in the Repo tree and which dialog shows.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ads.earning.R;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.a_2;

import config.AppConfig;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.firebase.database.core.Repo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityProTest {
    /**
     * A shared instance; init in setUp rebinds it to this test's application.
     */
    private final AppConfig prefs = AppConfig.instance;

    @Before
    public void setUp() {
        prefs.init(RuntimeEnvironment.getApplication());
        a_2.clearStore();
        // The two dash_ads_free offers differ by an extra offer id, which lets the promotion test
        // reach the $4.99 token while the yearly button otherwise shows $9.99.
        a_2.addSubscriptionOffer("dash_pro_monthly", "monthly-token", "$1.99");
        a_2.addSubscriptionOffer("dash_ads_free", "yearly-token", "$9.99");
        a_2.addSubscriptionOffer("dash_ads_free", "offer-token", "$4.99", "discounted-offer");
        mc.b_2.getInstance().setActivatedValues(new HashMap<>());
        Repo.instance.tree.clear();
    }

    /**
     * Idling after setup lets queued startup work finish before the asserts, including a purchase
     * already present.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * offer is a button id inside goProDialog, which exists only after the Pro button is clicked.
     */
    private static void choose(MainActivity main, int offer) {
        main.binding.proButton.performClick();
        main.goProDialog.findViewById(offer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshStartIsFreeAndAnUnpaidPurchaseLeavesItFree() {
        MainActivity main = start();
        assertFalse(prefs.getBoolean("isDashProActive"));
        assertEquals(View.VISIBLE, main.binding.upgradeBanner.getVisibility());
        assertEquals(View.VISIBLE, main.binding.proButton.getVisibility());

        main.binding.proButton.performClick();
        // Each label joins the offer name and its registered price with two spaces.
        assertEquals("Pro monthly  $1.99", ((Button) main.goProDialog.findViewById(R.id.btn_pro_monthly)).getText().toString());
        assertEquals("Ads-free yearly  $9.99", ((Button) main.goProDialog.findViewById(R.id.btn_ads_free)).getText().toString());
        main.goProDialog.findViewById(R.id.btn_pro_monthly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // pendingDate holds the chosen offer's token: monthly-token here, yearly-token or
        // offer-token in the other tests.
        assertEquals("monthly-token", main.pendingDate);
        // The store answers "user cancelled": no purchase screen, nothing recorded, still free.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(prefs.getBoolean("isDashProActive"));
        assertEquals(View.VISIBLE, main.binding.upgradeBanner.getVisibility());
        // An empty tree means no purchase record was written.
        assertTrue(Repo.instance.tree.isEmpty());
    }

    @Test
    public void paidPurchaseIsAcknowledgedRecordedAndCongratulated() {
        prefs.putString("userEmail", "ann@example.com");
        prefs.putString("userId", "u1");
        MainActivity main = start();
        // The paid purchase is set before choosing, so the flow that follows completes with it.
        a_2.setPaidPurchase("GPA.1234.5678", "paid-token", "dash_ads_free");
        choose(main, R.id.btn_ads_free);
        assertEquals("yearly-token", main.pendingDate);

        // A paid flow starts ProxyBillingActivity; building it and idling delivers the purchase
        // result back to MainActivity.
        Intent purchaseScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), purchaseScreen.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, purchaseScreen).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The result stores the Pro flag and order id, and hides the upgrade banner and bottom
        // native ad.
        assertTrue(prefs.getBoolean("isDashProActive"));
        assertEquals("GPA.1234.5678", prefs.getString("order_id"));
        assertEquals(View.GONE, main.binding.upgradeBanner.getVisibility());
        assertEquals(View.GONE, main.binding.nativeAdBottom.getVisibility());
        // The record key is the order id with dots turned into dashes, GPA.1234.5678 becoming
        // GPA-1234-5678, and it holds the stored user id and the purchase token.
        Map<?, ?> record = (Map<?, ?>) Repo.instance.getValue("purchases/GPA-1234-5678");
        assertEquals("u1", record.get("userId"));
        assertEquals("paid-token", record.get("purchaseToken"));
        assertEquals("Congratulations!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void startWithAPaidPurchaseIsProWithoutBannersOrAds() {
        // A purchase present at start is applied during startup: flag and order id stored, Pro and
        // upgrade banners and every ad hidden, and no interstitial loaded.
        a_2.setPaidPurchase("GPA.1", "paid-token", "dash_pro_monthly");
        MainActivity main = start();
        assertTrue(prefs.getBoolean("isDashProActive"));
        assertEquals("GPA.1", prefs.getString("order_id"));
        assertEquals(View.GONE, main.binding.proButton.getVisibility());
        assertEquals(View.GONE, main.binding.proBanner.getVisibility());
        assertEquals(View.GONE, main.binding.upgradeBanner.getVisibility());
        assertEquals(View.GONE, main.binding.adBanner.getVisibility());
        assertEquals(View.GONE, main.binding.nativeAdBottom.getVisibility());
        assertNull(main.interstitialAd);
        assertFalse(main.interstitialLoaded);
        // The purchase was recorded when it was bought, not again at each start.
        assertTrue(Repo.instance.tree.isEmpty());
    }

    @Test
    public void promotionShowsOnlyInsideItsDates() {
        // The promotion fields go into the map given to mc.b_2, with dates as LocalDate.toString
        // strings.
        Map<String, Object> offer = new HashMap<>();
        offer.put("is_promotional_offer", true);
        offer.put("offer_title", "Spring sale");
        offer.put("discount_percentage", 30);
        // Starting yesterday and ending today still shows the offer, so the end date counts as
        // inside.
        offer.put("offer_start_date", LocalDate.now().minusDays(1).toString());
        offer.put("offer_end_date", LocalDate.now().toString());
        mc.b_2.getInstance().setActivatedValues(offer);
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.binding.offerLayout.getVisibility());
        assertEquals("Spring sale", main.binding.captionText.getText().toString());
        assertTrue(main.binding.hintText.getText().toString().startsWith("30% off"));
        main.binding.linkText.performClick();
        // With the promotion on, the yearly button shows the discounted $4.99 with its percentage,
        // and clicking it picks offer-token instead of yearly-token.
        assertEquals("Ads-free yearly  $4.99 (30% off)",
                ((Button) main.goProDialog.findViewById(R.id.btn_ads_free)).getText().toString());
        main.goProDialog.findViewById(R.id.btn_ads_free).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("offer-token", main.pendingDate);

        // Both dates moved into the future hide the offer on a fresh start; the same map is set
        // again.
        offer.put("offer_start_date", LocalDate.now().plusDays(1).toString());
        offer.put("offer_end_date", LocalDate.now().plusDays(9).toString());
        mc.b_2.getInstance().setActivatedValues(offer);
        assertEquals(View.GONE, start().binding.offerLayout.getVisibility());
    }
}
