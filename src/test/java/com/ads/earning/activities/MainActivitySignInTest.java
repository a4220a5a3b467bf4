/*
 * Checks MainActivity's sign-in paths under Robolectric with a local report server. The paths are
 * a first sign-in, a start with stored but expired credentials, a returning user whose record
 * holds a refresh token, a publisher without accounts, an unreachable server and a cancelled
 * sign-in. Each test clicks the sign-in button and lets TestServer answer the sign-in for a given
 * uid. It then waits for the background loading before asserting on AppConfig preferences,
 * DashboardData, the Repo tree and which views are visible. setUp blanks the access token and
 * publisher id so no test starts from an earlier sign-in.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.model.AppInfo;
import app.model.DashboardData;

import com.ads.earning.TestServer;

import config.AppConfig;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.database.core.Repo;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySignInTest {
    private final AppConfig prefs = AppConfig.instance;
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        // Serves last year's shared report data; publisherWithoutAccountGetsTheNoAccountMessage
        // and signInThatCannotReachTheServersEndsSignedOut replace or stop this server.
        server = TestServer.start(TestServer.data(LocalDate.now().getYear() - 1));
        prefs.putString("accessToken", "");
        prefs.putString("publisherId", "");
        Repo.instance.tree.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity signIn(String uid) throws Exception {
        return signIn(uid, true);
    }

    /**
     * With withCode false, TestServer answers without a code to exchange, so the app keeps
     * whatever refresh token it already has; a null uid stands for a cancelled sign-in.
     */
    private MainActivity signIn(String uid, boolean withCode) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.signInButton.performClick();
        TestServer.answerSignIn(main, uid, withCode);
        return main;
    }

    @Test
    public void signInStoresTokensPublisherAndApps() throws Exception {
        MainActivity main = signIn("u1");
        // Tokens, publisher and apps arrive from background work, so the test waits until the app
        // list is written before reading anything.
        TestServer.await(() -> !prefs.getString("appsList").isEmpty());
        assertTrue(prefs.getBoolean("isLoggedIn"));
        assertEquals("ann@example.com", prefs.getString("userEmail"));
        assertFalse(prefs.getString("accessToken").isEmpty());
        assertFalse(prefs.getString("refreshToken").isEmpty());
        // expires_in is stored as the server's token lifetime in seconds, unchanged.
        assertEquals(ReportServer.TOKEN_LIFETIME_SECONDS, prefs.getLong("expires_in"));
        assertEquals(TestServer.PUBLISHER, prefs.getString("publisherId"));
        List<AppInfo> apps = DashboardData.getInstance().getAppInfoList();
        // Apple Pie comes first in the dashboard list, and only Zebra Run is live.
        assertEquals("Apple Pie", apps.get(0).getDisplayName());
        assertEquals("Zebra Run", apps.get(1).getDisplayName());
        assertTrue(apps.get(1).isLive());
        assertFalse(apps.get(0).isLive());
        assertTrue(prefs.getString("appsList").contains("Zebra Run"));
        assertEquals(View.GONE, main.loginView.getVisibility());
        assertEquals("u1", main.currentUserId);
        // The signed-in user's record is written under users/<uid> in the Repo tree.
        assertEquals("ann@example.com", ((Map<?, ?>) Repo.instance.getValue("users/u1")).get("userEmail"));
    }

    @Test
    public void startBeforeTheAccountWasStoredRefreshesTheTokenReadsTheAccountsThenShowsTheDashboard() throws Exception {
        // The user is marked signed in from an earlier run, but no currency or app list is stored
        // and the access token is expired.
        prefs.putBoolean("isLoggedIn", true);
        prefs.putString("currencyCode", "");
        prefs.putString("appsList", "");
        prefs.putString("accessToken", "expired");
        // A refresh time of 0 makes the token stale, so start refreshes it with a refresh token
        // this server accepts before reading the accounts.
        prefs.putLong("last_token_refresh_time", 0);
        prefs.putString("refreshToken", TestServer.refreshToken(server));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> !prefs.getString("appsList").isEmpty());
        // The currency code is filled from the account read during that start.
        assertEquals("USD", prefs.getString("currencyCode"));
        assertTrue(prefs.getBoolean("isLoggedIn"));
        assertEquals(View.VISIBLE, main.binding.swipeRefresh.getVisibility());
        assertEquals(View.GONE, main.loginView.getVisibility());
    }

    @Test
    public void existingUserRecordRestoresItsRefreshToken() throws Exception {
        Map<String, Object> record = new HashMap<>();
        record.put("refreshToken", TestServer.refreshToken(server));
        // Stores a user record before sign-in, as a returning user would have.
        Repo.instance.setValue("users/u2", record);
        // Without a new code to exchange, the restored token is the one the app keeps.
        MainActivity main = signIn("u2", false);
        // Waits until sign-in has assigned this user id, the point after which the restored token
        // is in preferences.
        TestServer.await(() -> "u2".equals(main.currentUserId));
        assertEquals(record.get("refreshToken"), prefs.getString("refreshToken"));
    }

    @Test
    public void publisherWithoutAccountGetsTheNoAccountMessage() throws Exception {
        server.stop();
        // An accounts response with an empty list stands for a publisher with no account.
        server = TestServer.start("{\"accounts\":[]}");
        MainActivity main = signIn("u3");
        TestServer.await(() -> main.loginTitleText.getText().toString().contains("must have account"));
        // Without an account the app ends signed out and keeps the login view on screen.
        assertFalse(prefs.getBoolean("isLoggedIn"));
        assertEquals(View.VISIBLE, main.loginView.getVisibility());
    }

    @Test
    public void signInThatCannotReachTheServersEndsSignedOut() throws Exception {
        server.stop();
        // With the server stopped, every request fails; the refresh time is zeroed so any write of
        // it would show.
        prefs.putLong("last_token_refresh_time", 0);
        MainActivity main = signIn("u4");
        // The e-mail is still stored from the sign-in answer itself, but the app ends signed out,
        // not syncing, with the login view back.
        TestServer.await(() -> prefs.getString("userEmail").equals("ann@example.com") && !prefs.getBoolean("isLoggedIn")
                && !main.isSyncing && main.loginView.getVisibility() == View.VISIBLE);
        // The failed code exchange stores no token as fresh.
        assertEquals(0, prefs.getLong("last_token_refresh_time"));
    }

    @Test
    public void cancelledSignInStaysSignedOut() throws Exception {
        prefs.putBoolean("isLoggedIn", false);
        // A null uid makes TestServer answer as a cancelled sign-in.
        MainActivity main = signIn(null);
        assertFalse(prefs.getBoolean("isLoggedIn"));
        assertEquals(View.VISIBLE, main.loginView.getVisibility());
        // The sign-in button stays visible so the user can try again.
        assertEquals(View.VISIBLE, main.binding.signInButton.getVisibility());
    }
}
