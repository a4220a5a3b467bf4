/*
 * Exercises the main dashboard against a local report server: today's and yesterday's figures, the
 * chart by period and metric, the app picker, the drawer, the preview screen, pull to refresh and
 * a start with an expired token. setUp stores a signed-in app list, empties the shared
 * DashboardData app list, builds MainActivity through a kept controller and waits for the figures.
 * Picking an app sets the static NumberFormatter.appId, so tearDown resets it before stopping the
 * server. chartSum adds the plotted y values, the number most checks compare.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SwipeRefreshListener;
import app.model.DashboardData;
import app.model.ReportData;

import com.ads.earning.R;
import com.ads.earning.TestServer;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import config.AppConfig;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import localserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util.NumberFormatter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDashboardTest {
    private ReportServer server;
    /**
     * Kept so a test can drive the same activity through pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start(TestServer.data(LocalDate.now().getYear() - 1));
        AppConfig prefs = AppConfig.instance;
        prefs.putBoolean("isLoggedIn", true);
        prefs.putString("appsList", "[{\"appId\":\"" + TestServer.APP_A + "\",\"displayName\":\"Zebra Run\",\"isLive\":true},"
                + "{\"appId\":\"" + TestServer.APP_B + "\",\"displayName\":\"Apple Pie\"}]");
        // A new process: nothing has filled the shared app list yet.
        DashboardData.getInstance().setAppInfoList(new ArrayList<>());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Every test begins only once the figures have loaded.
        awaitFigures();
    }

    @After
    public void tearDown() {
        NumberFormatter.appId = "";
        server.stop();
    }

    /**
     * Both conditions are checked together because the spinner and the chart data are set
     * separately, so either alone can pass too early.
     */
    private void awaitFigures() throws InterruptedException {
        TestServer.await(() -> main.binding.yesterdaysDetailsBinding.progressYesterdaysDetails.getVisibility() == View.GONE
                && main.binding.lineChart.getData() != null);
    }

    /**
     * Sums the y values of the first data set, the plotted points for the selected metric and
     * period; the asserts use a 0.001 tolerance for float rounding.
     */
    private float chartSum() {
        float sum = 0;
        for (Entry entry : main.binding.lineChart.getData().getDataSetByIndex(0).mEntries) {
            sum += entry.getY();
        }
        return sum;
    }

    @Test
    public void signedInStartShowsTodayAndYesterday() {
        assertEquals(View.GONE, main.loginView.getVisibility());
        assertEquals("$1.00", main.binding.todayStatsBinding.earningsTodayText.getText().toString());
        assertEquals("60", main.binding.todayStatsBinding.impressionsText.getText().toString());
        assertEquals("$2.60", main.binding.yesterdaysDetailsBinding.textRevenueYesterdays.getText().toString());
        assertEquals("260", main.binding.yesterdaysDetailsBinding.textYesterdaysRequests.getText().toString());
        assertEquals("80.77%", main.binding.yesterdaysDetailsBinding.textYesterdaysMatchrate.getText().toString());
    }

    @Test
    public void periodAndMetricChangeTheChart() throws Exception {
        // The last 7 days end yesterday: two days of data.
        assertEquals(2.85f, chartSum(), 0.001f);
        // The period click moves from the last 7 days to the last 12 months; the sum grows from
        // 2.85 to 3.85 as the longer range takes in 1.00 more from earlier days.
        main.binding.periodValue.performClick();
        TestServer.await(() -> Math.abs(chartSum() - 3.85f) < 0.001f);
        assertEquals("last_12_months", main.dateRange);

        // Switching the metric is checked at once without awaiting, so the chart is redrawn from
        // data already held rather than after a new fetch.
        main.binding.impressionsRow.performClick();
        assertEquals("Impressions", main.selectedMetric);
        assertEquals(230f, chartSum(), 0.001f);
        // Highlighting point 0 fills the marker view; for impressions the value has no currency
        // sign.
        main.binding.lineChart.highlightValue(0, 0);
        TextView pointValue = main.binding.lineChart.getMarker().findViewById(R.id.text_graph_earnings);
        assertEquals("230", pointValue.getText().toString());
    }

    @Test
    public void pickingAnAppFiltersTheFigures() throws Exception {
        // The action text opens the app picker; position 1 is Zebra Run, app A.
        main.binding.actionText.performClick();
        RecyclerView apps = main.appsDialog.findViewById(R.id.recycler_dialog_apps);
        // The dialog list is not laid out yet, so it is measured and laid out by hand before
        // holders can be found.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The filter and toolbar text change at once, while the figures refetch, so yesterday's
        // revenue and the chart sum are awaited as they drop from 2.60 and 2.85 to 2.50 for app A
        // alone.
        assertEquals(TestServer.APP_A, NumberFormatter.appId);
        assertEquals("Zebra Run", main.binding.actionText.getText().toString());
        TestServer.await(() -> main.binding.yesterdaysDetailsBinding.textRevenueYesterdays.getText().toString().equals("$2.50"));
        TestServer.await(() -> Math.abs(chartSum() - 2.5f) < 0.001f);
    }

    @Test
    public void appPerformanceFromTheDrawerCanSwitchApps() throws Exception {
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_app_performance, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent started from the drawer is built into a real AppPerformanceActivity, which
        // shows the first app.
        AppPerformanceActivity performance = Robolectric.buildActivity(AppPerformanceActivity.class, intent).setup().get();
        assertEquals("Zebra Run", performance.binding.textSelectedApp.getText().toString());
        performance.binding.layoutSpinnerApps.performClick();
        assertTrue(performance.appDialog.isShowing());
    }

    @Test
    public void returningFromThePreviewChartsTheDashboardsOwnPeriod() throws Exception {
        main.binding.chartCard.performClick();
        // The preview gets a 12-month period so it differs from the dashboard's own 7-day period.
        Intent intent = shadowOf(main).getNextStartedActivity().putExtra("PERIOD", "last_12_months");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TestServer.await(() -> preview.binding.chart.getData() != null);
        // Pausing and resuming the dashboard as on return reloads it; after the summary row click
        // the chart must again sum 2.85 for 7 days, not take the preview's period.
        controller.pause().resume();
        awaitFigures();
        main.binding.summaryRow.performClick();
        assertEquals(2.85f, chartSum(), 0.001f);
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        // The text is cleared so the await below passes only once the refresh writes it again.
        main.binding.todayStatsBinding.earningsTodayText.setText("");
        // The refresh must add at least three requests to this count.
        int before = server.requests().size();
        // The listener is invoked directly rather than through a swipe gesture.
        new SwipeRefreshListener(main).onRefresh();
        awaitFigures();
        TestServer.await(() -> main.binding.todayStatsBinding.earningsTodayText.getText().length() > 0);
        assertTrue(server.requests().size() >= before + 3);
    }

    @Test
    public void startWithAnExpiredTokenRefreshesItAndFillsTheDashboard() throws Exception {
        AppConfig prefs = AppConfig.instance;
        // Revoked access tokens and a zero last refresh time make the stored token stale; the
        // refresh token taken from the server lets startup get a new one before loading.
        server.revokeAccessTokens();
        prefs.putLong("last_token_refresh_time", 0);
        prefs.putString("refreshToken", TestServer.refreshToken(server));
        // A second activity is built so startup runs with the expired state; the one from setUp is
        // left as is.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitFigures();
        TestServer.await(() -> main.binding.todayStatsBinding.earningsTodayText.getText().length() > 0);
        assertEquals("$1.00", main.binding.todayStatsBinding.earningsTodayText.getText().toString());
        assertEquals("$2.60", main.binding.yesterdaysDetailsBinding.textRevenueYesterdays.getText().toString());
        assertEquals(2.85f, chartSum(), 0.001f);
    }

    @Test
    public void firstWeekPointUnderACommaLocale() throws Exception {
        LineData weekData = main.binding.lineChart.getData();
        // The date click replaces the chart data, so the new LineData is awaited by identity
        // rather than by value.
        main.binding.dateValue.performClick();
        TestServer.await(() -> main.binding.lineChart.getData() != weekData);
        Locale locale = Locale.getDefault();
        // A German default locale uses a comma decimal separator, but float-plus-string
        // concatenation does not depend on the locale, so the marker must show the dot form with a
        // dollar sign; finally restores the locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            main.binding.lineChart.highlightValue(0, 0);
            TextView marker = main.binding.lineChart.getMarker().findViewById(R.id.text_graph_earnings);
            assertEquals(main.binding.lineChart.getData().getDataSetByIndex(0).mEntries.get(0).getY() + "$", marker.getText().toString());
            // The first week has no week before it: its span starts seven days earlier.
            Calendar week = Calendar.getInstance();
            // The first mediation date is parsed as yyyyMMdd; the marker must span from seven days
            // before it to the date itself, both as dd MMM, so a first date on day 14 gives day 7
            // to day 14.
            week.setTime(new SimpleDateFormat("yyyyMMdd").parse(ReportData.getInstance().getMediationParamsList().get(0).getDate()));
            String end = new SimpleDateFormat("dd MMM").format(week.getTime());
            week.add(Calendar.DAY_OF_YEAR, -7);
            TextView date = main.binding.lineChart.getMarker().findViewById(R.id.text_graph_date);
            assertEquals(new SimpleDateFormat("dd MMM").format(week.getTime()) + "-" + end, date.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
