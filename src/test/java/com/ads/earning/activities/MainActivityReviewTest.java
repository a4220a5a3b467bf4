/*
 * Drives MainActivity under Robolectric against a local report server to check the rating prompt,
 * the drawer's rate and feedback items, and resuming an app update. Each test starts as a
 * signed-in user with an empty app list. It then asserts on what the activity leaves behind in the
 * shared AppConfig preferences, the Repo tree, the latest toast and the started intents. The
 * preferences persist across starts within one test, which is how a second start() sees what the
 * first one recorded.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ads.earning.R;
import com.ads.earning.TestServer;
import com.google.android.play.core.appupdate.AppUpdateManager;

import config.AppConfig;

import java.time.LocalDate;
import java.util.Map;

import localserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.database.core.Repo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityReviewTest {
    /**
     * AppConfig.instance is a shared singleton, so every value read back here is the one
     * MainActivity wrote.
     */
    private final AppConfig prefs = AppConfig.instance;
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        // Serves last year's shared report data for one test; tearDown stops the server again.
        server = TestServer.start(TestServer.data(LocalDate.now().getYear() - 1));
        prefs.putBoolean("isLoggedIn", true);
        prefs.putString("appsList", "[]");
        // The update manager reports this availability until a test changes it;
        // anUpdateInProgressIsResumedOnResume switches it to 3.
        AppUpdateManager.setUpdateAvailability(1);
        // Cleared so the feedback test can require an empty tree before submitting and exactly one
        // feedback child after.
        Repo.instance.tree.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MainActivity start() {
        // setup() runs the lifecycle through resume, and idling the main looper then runs the work
        // the activity posted, such as showing the rate sheet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void drawerItem(MainActivity main, int id) {
        // Fires the drawer item as if tapped, then idles so the posted work has finished before
        // any assertion.
        main.binding.navView.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingOpensTheStoreAndStopsThePrompts() {
        MainActivity main = start();
        // With no review recorded yet, the first start shows the rate sheet.
        assertTrue(main.rateSheet.isShowing());
        main.rateSheet.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ads.earning", store.getDataString());
        assertFalse(main.rateSheet.isShowing());
        assertTrue(prefs.getBoolean("app_review"));
        // Once app_review is set, a later start never builds the sheet, so rateSheet stays null.
        assertNull(start().rateSheet);
    }

    @Test
    public void laterRecordsItsCountAndTheThirdIsTheLast() {
        MainActivity main = start();
        main.rateSheet.findViewById(R.id.btn_later).performClick();
        assertEquals(1, prefs.getInt("review_dialog_count"));
        // The dismissal time is stamped as the current time, so it must lie within a minute of
        // now.
        assertTrue(System.currentTimeMillis() - prefs.getLong("last_review_time") < 60_000);
        assertFalse(prefs.getBoolean("app_review"));
        // Not again the same day.
        assertNull(start().rateSheet);

        // Count 2 with a last time of 0 makes the prompt due again; the third "later" brings the
        // count to 3 and sets app_review, ending the prompts.
        prefs.putInt(2, "review_dialog_count");
        prefs.putLong("last_review_time", 0);
        start().rateSheet.findViewById(R.id.btn_later).performClick();
        assertEquals(3, prefs.getInt("review_dialog_count"));
        assertTrue(prefs.getBoolean("app_review"));
    }

    @Test
    public void inAppReviewFromTheDrawerIsRecorded() {
        MainActivity main = start();
        // The sheet opened at start is dismissed first, so the drawer's rate item is what records
        // the review.
        main.rateSheet.dismiss();
        drawerItem(main, R.id.nav_rate);
        assertTrue(prefs.getBoolean("app_review"));
    }

    @Test
    public void feedbackIsStoredWithTheUserAndEmptyFeedbackIsRefused() {
        prefs.putString("userEmail", "ann@example.com");
        prefs.putString("userId", "u1");
        MainActivity main = start();
        drawerItem(main, R.id.nav_feedback);
        // Submitting with an empty field only shows a toast and writes nothing to the tree.
        main.feedbackSheet.findViewById(R.id.btn_submit_feedback).performClick();
        assertEquals("Write feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(Repo.instance.tree.isEmpty());

        ((EditText) main.feedbackSheet.findViewById(R.id.edit_feedback)).setText("Great charts");
        main.feedbackSheet.findViewById(R.id.btn_submit_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test does not fix the child key under feedback, so it takes the only stored entry as
        // the first value.
        Map<?, ?> stored = (Map<?, ?>) ((Map<?, ?>) Repo.instance.getValue("feedback")).values().iterator().next();
        assertEquals("Great charts", stored.get("userFeedback"));
        assertEquals("u1", stored.get("userId"));
        assertEquals("ann@example.com", stored.get("userEmail"));
        assertFalse(main.feedbackSheet.isShowing());
        assertEquals("Thank you for sharing your feedback!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateInProgressIsResumedOnResume() {
        // The controller is kept so the same activity instance can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertNull(main.appUpdateManager.getStartedUpdate());
        AppUpdateManager.setUpdateAvailability(3);
        // With availability now 3, cycling pause and resume makes onResume start the update, which
        // the manager then reports with that availability.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.appUpdateManager.getStartedUpdate().updateAvailability());
    }
}
