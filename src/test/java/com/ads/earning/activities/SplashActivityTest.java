/*
 * Robolectric tests of SplashActivity. It opens MainActivity after a main-looper delay of about
 * two seconds and then finishes. During creation it resets the stored app-open count once that
 * count passes 500, which is why startWithCount stores the count before setup.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import config.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ActivityController<SplashActivity> startWithCount(int count) {
        AppConfig.instance.init(RuntimeEnvironment.getApplication());
        // putInt takes the value first and the key second.
        AppConfig.instance.putInt(count, "app_open_ad_count");
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void opensMainAfterTwoSecondsAndFinishes() {
        SplashActivity splash = startWithCount(0).get();
        // Time only moves as the test idles the looper. At 1900 ms nothing has started yet; 100 ms
        // more, 2000 in all, brings the MainActivity intent, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenCounterRestartsAboveFiveHundred() {
        startWithCount(501);
        assertEquals(1, AppConfig.instance.getInt("app_open_ad_count"));
        // 501 restarts at 1 while 500 is kept, so only counts above 500 are reset and setup itself
        // does not add to 500.
        startWithCount(500);
        assertEquals(500, AppConfig.instance.getInt("app_open_ad_count"));
    }
}
