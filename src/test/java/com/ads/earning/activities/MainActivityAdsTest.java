/*
 * Checks when MainActivity starts mobile ads, depending on whether ConsentInformation says consent
 * is required. setUp binds AppConfig to the test application, calls a_2.clearStore and resets the
 * required flag, so each test starts from the same state. idle drains the main looper, where the
 * consent and ad callbacks run. Both tests call ReviewConsentCallback directly, to show a repeated
 * consent callback neither restarts ads nor starts them early.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.listeners.ReviewConsentCallback;

import com.ads.earning.R;
import com.android.billingclient.api.a_2;
import com.google.android.ump.ConsentInformation;

import config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    @Before
    public void setUp() {
        AppConfig.instance.init(RuntimeEnvironment.getApplication());
        a_2.clearStore();
        ConsentInformation.setConsentRequired(false);
    }

    /**
     * Runs every task queued on the main looper; without it the posted callbacks would not have
     * run before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutConsentRequiredAdsStartOnceAndTheInterstitialLoads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(main.mobileAdsStarted.get());
        assertNotNull(main.interstitialAd);
        assertTrue(main.interstitialLoaded);
        assertEquals(View.VISIBLE, main.binding.adBanner.getVisibility());
        assertEquals(View.VISIBLE, main.binding.nativeAdBottom.getVisibility());
        assertFalse(main.binding.navView.getMenu().findItem(R.id.nav_privacy_policy).isVisible());

        // Consent gathered again does not start the ads again.
        main.interstitialAd = null;
        // The interstitial is cleared first so a second start would be visible: it would set a new
        // one.
        new ReviewConsentCallback(main).onConsentGatheringComplete(null);
        idle();
        assertNull(main.interstitialAd);
    }

    @Test
    public void withConsentRequiredAdsWaitForTheFormAndThePrivacyItemShows() {
        ConsentInformation.setConsentRequired(true);
        // Created, with the consent update still to answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ConsentInformation consent = main.consentManager.consentInformation;
        // The stored consent_status reads 2 here and 3 after idle below; ads start only after that
        // change.
        assertEquals(2, consent.store.preferences.getInt("consent_status", 0));
        assertFalse(main.mobileAdsStarted.get());
        // Consent gathered while the form is still unanswered starts nothing.
        new ReviewConsentCallback(main).onConsentGatheringComplete(null);
        assertFalse(main.mobileAdsStarted.get());

        // Idling delivers the queued consent answer, after which ads start and the privacy item
        // shows.
        idle();
        assertEquals(3, consent.store.preferences.getInt("consent_status", 0));
        assertTrue(main.mobileAdsStarted.get());
        assertNotNull(main.interstitialAd);
        assertTrue(main.binding.navView.getMenu().findItem(R.id.nav_privacy_policy).isVisible());
    }
}
