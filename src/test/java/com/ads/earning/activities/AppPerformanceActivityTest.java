/*
 * Exercises AppPerformanceActivity against a ReportServer seeded with dataWithAppC. In that data
 * each of app C's seven units earns in only one country, so the rankings of units and of countries
 * can be checked with exact sums. Each test opens the screen with the drawer's intent extras and
 * waits for both progress views to hide. It then taps cards, tabs and picker dialogs, and reads
 * the chart's data sets, the legend items and the marker texts.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;
import app.model.DashboardData;
import app.model.ReportRow;

import com.ads.earning.R;
import com.ads.earning.TestServer;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import localserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPerformanceActivityTest {
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        // The seed data's dated rows fall in last year.
        server = TestServer.start(TestServer.dataWithAppC(LocalDate.now().getYear() - 1));
        List<AppInfo> apps = new ArrayList<>();
        // The third app has no data on the server and serves as the empty case.
        for (String[] app : new String[][] {{TestServer.APP_A, "Zebra Run"}, {TestServer.APP_C, "Tiger Jump"}, {"ca-app-pub-1~9", "Quiet Owl"}}) {
            AppInfo info = new AppInfo();
            info.setAppId(app[0]);
            info.setDisplayName(app[1]);
            apps.add(info);
        }
        // The order of this list matches the app picker's positions: 1 is app C and 2 is the app
        // with no data.
        DashboardData.getInstance().setAppInfoList(apps);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen as the dashboard's drawer does and waits for the summary and the chart. */
    private AppPerformanceActivity start(String appId, String appName) throws Exception {
        Intent intent = new Intent().putExtra("APPNAME", appName).putExtra("APPID", appId);
        AppPerformanceActivity activity = Robolectric.buildActivity(AppPerformanceActivity.class, intent).setup().get();
        awaitLoaded(activity);
        return activity;
    }

    /** Restarts the server on app C's data with more ad units and rows. */
    private void restart(String units, String rows) throws Exception {
        // New units go at the front of the adUnits array, so the string passed in must end with a
        // comma. New rows go at the end of the rows array.
        server.stop();
        String data = TestServer.dataWithAppC(LocalDate.now().getYear() - 1).replace("\"adUnits\":[", "\"adUnits\":[" + units);
        server = TestServer.start(data.substring(0, data.length() - 2) + "," + rows + "]}");
    }

    private static void awaitLoaded(AppPerformanceActivity activity) throws Exception {
        TestServer.await(() -> activity.binding.progressCardEarnings.getVisibility() == View.GONE
                && activity.binding.progressCardGraph.getVisibility() == View.GONE);
    }

    /** Taps the row at position in the picker dialog, as a user does. */
    private static void pick(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.recycler_dialog_apps);
        // Measuring and laying out make the RecyclerView create its view holders, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View name = row.findViewById(R.id.text_spinner_app_name);
        (name.hasOnClickListeners() ? name : row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> legend(AppPerformanceActivity activity) {
        List<String> names = new ArrayList<>();
        for (HashMap<String, String> item : activity.legendItems) {
            names.add(item.get("Name"));
        }
        return names;
    }

    private static List<Float> values(AppPerformanceActivity activity, int dataSet) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : activity.binding.lineChartAppreport.getData().getDataSetByIndex(dataSet).mEntries) {
            values.add(entry.getY());
        }
        return values;
    }

    private static String markerText(AppPerformanceActivity activity, int id) {
        return ((TextView) activity.binding.lineChartAppreport.getMarker().findViewById(id)).getText().toString();
    }

    @Test
    public void periodCardLoadsTheAppsSummary() throws Exception {
        AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
        assertEquals("Tiger Jump", activity.binding.textSelectedApp.getText().toString());
        // App C over days 2 and 1: the sum of i² for i = 1 to 7 is 140, and 140 × 10_000 × (1 + 2)
        // micros is $4.20. Impressions are 140 × 10 × 3 = 4200, shown as "4.20K".
        assertEquals("$4.20", activity.binding.textEarningsToday.getText().toString());
        assertEquals("4.20K", activity.binding.textImpressions.getText().toString());
        // The native ad follows the ad-unit data; the interstitial waits for the exit.
        assertTrue(activity.adsSuppressed);
        // The native ad template is visible by the time the ad-unit data has loaded.
        assertEquals(View.VISIBLE, activity.binding.adTemplate.getVisibility());
        assertTrue(activity.interstitialEligible);

        // The click shows the progress view at once, before the new period's data comes in.
        activity.binding.cardLast12Months.performClick();
        assertEquals(View.VISIBLE, activity.binding.progressCardEarnings.getVisibility());
        awaitLoaded(activity);
        // The 12 months run to today, so today's $1.00 is in.
        assertEquals("$5.20", activity.binding.textEarningsToday.getText().toString());

        activity.binding.imageToolbarBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adUnitTabChartsTheTopFiveByTheMetricPlusOther() throws Exception {
        AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
        // By earnings, C7 (49) leads, followed by C6, C5, C4 and C3 (9). C1 and C2 go into Other.
        assertEquals(Arrays.asList("C7 unit", "C6 unit", "C5 unit", "C4 unit", "C3 unit", "Other"), legend(activity));
        assertEquals(6, activity.binding.lineChartAppreport.getData().getDataSetCount());
        // Other is C1 + C2 on each day: 0.01 + 0.04, then twice that.
        assertEquals(Arrays.asList(0.05f, 0.1f), values(activity, 5));
        assertEquals(View.VISIBLE, activity.binding.recyclerGraphParams.getVisibility());
        // One legend item for each of the six series.
        assertEquals(6, activity.binding.recyclerGraphParams.getAdapter().getItemCount());

        activity.binding.layoutSpinnerMedParams.performClick();
        // Position 1 in the parameter picker is Impressions, which reverses the ranking.
        pick(activity.medParamsDialog, 1);
        assertEquals("Impressions", activity.binding.textSelectedParam.getText().toString());
        assertEquals(Arrays.asList("C1 unit", "C2 unit", "C3 unit", "C4 unit", "C5 unit", "Other"), legend(activity));
        // Other is now C6 + C7: (4 + 1) × 10 impressions on day 2 and twice that on day 1.
        assertEquals(Arrays.asList(50f, 100f), values(activity, 5));
    }

    @Test
    public void oneUnitChartsItsDailyValuesWithThePopUp() throws Exception {
        // C8 earns only 40 days ago, so it has no rows in the default period.
        restart("{\"id\":\"u/C8\",\"name\":\"C8 unit\",\"appId\":\"" + TestServer.APP_C + "\"},",
                TestServer.row("\"daysAgo\":40", "u/C8", "US", 10, 10, 10, 0, 10_000));
        AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
        activity.binding.layoutSpinnerGraph.performClick();
        // Position 7 lands on C7. C8, with no row in this period, is not offered.
        pick(activity.adUnitDialog, 7);
        assertEquals("C7 unit", activity.binding.textSelectedUnit.getText().toString());
        assertEquals(1, activity.binding.lineChartAppreport.getData().getDataSetCount());
        // C7 earns 49 × 10_000 micros, $0.49, then $0.98.
        assertEquals(Arrays.asList(0.49f, 0.98f), values(activity, 0));
        assertEquals(View.GONE, activity.binding.recyclerGraphParams.getVisibility());

        // Highlights the entry at x = 1 of data set 0, which is yesterday's point.
        activity.binding.lineChartAppreport.highlightValue(1, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("dd MMM").format(yesterday.getTime()), markerText(activity, R.id.text_graph_date));
        assertEquals("C7 unit", markerText(activity, R.id.text_graph_name));
        assertEquals("0.98$", markerText(activity, R.id.text_value));

        // Another period keeps the unit, and the label names it.
        activity.binding.cardLast30Days.performClick();
        awaitLoaded(activity);
        assertEquals("C7 unit", activity.binding.textSelectedUnit.getText().toString());
        assertEquals(Arrays.asList(0.49f, 0.98f), values(activity, 0));
        // C8 earned only 40 days ago: the last 7 days go back to all units.
        activity.binding.cardLast90Days.performClick();
        awaitLoaded(activity);
        activity.binding.layoutSpinnerGraph.performClick();
        pick(activity.adUnitDialog, 1);
        assertEquals("C8 unit", activity.binding.textSelectedUnit.getText().toString());
        activity.binding.cardLast7Days.performClick();
        awaitLoaded(activity);
        // C8 has no row in the last 7 days, so the selection falls back to All and its six series.
        assertEquals("All", activity.binding.textSelectedUnit.getText().toString());
        assertEquals(6, activity.binding.lineChartAppreport.getData().getDataSetCount());
    }

    @Test
    public void countriesTabWorksUnderTwelveMonths() throws Exception {
        AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
        activity.binding.tabsAppReports.getTabAt(1).select();
        awaitLoaded(activity);
        activity.binding.cardLast12Months.performClick();
        awaitLoaded(activity);
        // With today's $1.00 the United States move into the top five, India falls into Other.
        assertEquals(Arrays.asList("Brazil", "Japan", "United States", "France", "Germany", "Other"), legend(activity));

        // Country picker position 7 selects the United States.
        activity.binding.layoutSpinnerGraph.performClick();
        pick(activity.countryDialog, 7);
        assertEquals("United States", activity.binding.textSelectedUnit.getText().toString());
        float total = 0;
        for (float value : values(activity, 0)) {
            total += value;
        }
        // The United States equals C1: $0.01 + $0.02 + today's $1.00. Over 12 months the points
        // are monthly, so the marker shows a month and year.
        assertEquals(1.03f, total, 0.001f);
        // The last point is the current month.
        activity.binding.lineChartAppreport.highlightValue(values(activity, 0).size() - 1, 0);
        assertEquals(new SimpleDateFormat("MMM yyyy").format(Calendar.getInstance().getTime()),
                markerText(activity, R.id.text_graph_date));
        assertEquals("United States", markerText(activity, R.id.text_graph_name));
    }

    @Test
    public void aParameterPickedBeforeTheCountriesArriveWaitsForThem() throws Exception {
        AppPerformanceActivity first = start(TestServer.APP_C, "Tiger Jump");
        first.binding.tabsAppReports.getTabAt(1).select();
        awaitLoaded(first);
        first.finish();
        // Opened again: until its own countries arrive, the country picker stays shut.
        AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
        activity.binding.tabsAppReports.getTabAt(1).select();
        activity.binding.layoutSpinnerGraph.performClick();
        // The picker is not created while this instance's own countries have not arrived.
        assertNull(activity.countryDialog);
        activity.binding.layoutSpinnerMedParams.performClick();
        pick(activity.medParamsDialog, 1);
        awaitLoaded(activity);
        // By impressions: C1 (US), then C2 (GB), C3 (IN), C4 (DE) and C5 (FR). Japan and Brazil
        // fall into Other.
        assertEquals(Arrays.asList("United States", "United Kingdom", "India", "Germany", "France", "Other"), legend(activity));
    }

    @Test
    public void dateComparatorPassesOverARowWithoutADate() {
        List<ReportRow> rows = new ArrayList<>();
        for (String date : new String[] {"20240105", "", "20240107", "2024"}) {
            ReportRow row = new ReportRow();
            row.setDate(date);
            rows.add(row);
        }
        // Neither the empty date nor the four-digit one stops the comparator, and the full latest
        // date wins.
        assertEquals("20240107", ((ReportRow) Collections.max(rows, new DateComparator())).getDate());
    }

    @Test
    public void switchingAppResetsTheSelection() throws Exception {
        AppPerformanceActivity activity = start(TestServer.APP_A, "Zebra Run");
        activity.binding.layoutSpinnerGraph.performClick();
        pick(activity.adUnitDialog, 2);
        assertEquals("A native", activity.binding.textSelectedUnit.getText().toString());

        activity.binding.layoutSpinnerApps.performClick();
        // Position 1 in the app picker is app C, as set up in setUp.
        pick(activity.appDialog, 1);
        assertEquals(TestServer.APP_C, activity.appId);
        awaitLoaded(activity);
        // Switching app clears the selected unit, so app C opens on All.
        assertEquals("", activity.selectedAdUnitId);
        assertEquals("All", activity.binding.textSelectedUnit.getText().toString());
        assertNotNull(activity.binding.lineChartAppreport.getData());
        assertEquals(6, activity.binding.lineChartAppreport.getData().getDataSetCount());

        // An app with no rows in the period loads zeros and an empty chart.
        activity.binding.layoutSpinnerApps.performClick();
        pick(activity.appDialog, 2);
        awaitLoaded(activity);
        assertEquals("All", activity.binding.textSelectedUnit.getText().toString());
        // The app with no data loads zero values and empty series, here and on the countries tab.
        assertEquals("$0.00", activity.binding.textEcpm.getText().toString());
        assertEquals(0, activity.binding.lineChartAppreport.getData().getDataSetByIndex(0).mEntries.size());
        activity.binding.tabsAppReports.getTabAt(1).select();
        awaitLoaded(activity);
        assertEquals(0, activity.binding.lineChartAppreport.getData().getDataSetByIndex(0).mEntries.size());
    }

    @Test
    public void chartsKeepTheirValuesUnderADecimalComma() throws Exception {
        Locale locale = Locale.getDefault();
        // In the German locale the decimal sign is a comma. The default locale is global to the
        // JVM, so it is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
            assertEquals(Arrays.asList(0.05f, 0.1f), values(activity, 5));
            activity.binding.layoutSpinnerGraph.performClick();
            pick(activity.adUnitDialog, 7);
            assertEquals(Arrays.asList(0.49f, 0.98f), values(activity, 0));

            activity.binding.tabsAppReports.getTabAt(1).select();
            awaitLoaded(activity);
            // Brazil (C7) leads the countries.
            assertEquals(Arrays.asList(0.49f, 0.98f), values(activity, 0));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void eachSeriesKeepsToItsUnitAndDayWhenDaysDiffer() throws Exception {
        // Three days ago only C7 (Brazil) has a row: no other unit or country that day.
        restart("", TestServer.row("\"daysAgo\":3", "u/C7", "BR", 100, 100, 100, 1, 1_000_000));
        // x = 0 is now three days ago, so two days ago is the point at x = 1.
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DATE, -2);
        String date = new SimpleDateFormat("dd MMM").format(twoDaysAgo.getTime());
        AppPerformanceActivity activity = start(TestServer.APP_C, "Tiger Jump");
        assertEquals(Arrays.asList("C7 unit", "C6 unit", "C5 unit", "C4 unit", "C3 unit", "Other"), legend(activity));
        // C7's series starts with that extra day's $1.00.
        assertEquals(Arrays.asList(1f, 0.49f, 0.98f), values(activity, 0));
        // C6 has no row three days ago, so its first point is 0.
        assertEquals(Arrays.asList(0f, 0.36f, 0.72f), values(activity, 1));
        // Other's first point is C1 + C2 two days ago.
        activity.binding.lineChartAppreport.highlightValue(1, 5);
        // Other at x = 1 is C1 + C2 two days ago: $0.01 + $0.04.
        assertEquals(date, markerText(activity, R.id.text_graph_date));
        assertEquals("0.05$", markerText(activity, R.id.text_value));

        activity.binding.tabsAppReports.getTabAt(1).select();
        awaitLoaded(activity);
        // Brazil is 1 + 0.49 + 0.98 = $2.47, and Japan $1.08. The US ($0.03) and GB ($0.12) go
        // into Other.
        assertEquals(Arrays.asList("Brazil", "Japan", "France", "Germany", "India", "Other"), legend(activity));
        assertEquals(Arrays.asList(0f, 0.36f, 0.72f), values(activity, 1));
        for (int dataSet : new int[] {1, 5}) {
            activity.binding.lineChartAppreport.highlightValue(1, dataSet);
            assertEquals(date, markerText(activity, R.id.text_graph_date));
            assertEquals(dataSet == 1 ? "0.36$" : "0.05$", markerText(activity, R.id.text_value));
        }
    }
}
