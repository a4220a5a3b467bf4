/*
 * Exercises ReportDetailsActivity and ListDetailsActivity under Robolectric against a local report
 * server. The server holds last year's shared rows plus three July rows. Each test opens the
 * activity with an extra that picks a month, year or yesterday report and waits for the progress
 * indicators to disappear. It then taps month or year chips, tabs and the list toggle, and checks
 * totals, chart entries, marker dates and list rows. The View all and search flow continues into
 * ListDetailsActivity, including whether its back press shows an interstitial. One test switches
 * the locale to German and another takes the network away; both restore it.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.MediationReportManager;
import app.earning.ui.MonthAdapter;
import app.model.AppInfo;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import com.ads.earning.R;
import com.ads.earning.TestServer;
import com.google.gson.Gson;

import config.AppConfig;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import localserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.NumberFormatter;

@RunWith(RobolectricTestRunner.class)
public class ReportDetailsActivityTest {
    /**
     * Computed per test instance; both the rows added in setUp and the chip and spinner lookups
     * use it.
     */
    private final int lastYear = LocalDate.now().getYear() - 1;
    private final Context context = RuntimeEnvironment.getApplication();
    private ReportServer server;

    /**
     * The shared data plus three July rows in three more countries: last year has March ($5.00 on
     * the 10th and 20th) and July ($1.35 on the 1st, 5th, 6th and 7th), $6.35 in all.
     */
    @Before
    public void setUp() throws Exception {
        // Adds rows on the 5th, 6th and 7th of July in India, Germany and Japan. With the United
        // States and United Kingdom already in the data, View all lists five countries.
        server = TestServer.start(TestServer.data(lastYear,
                TestServer.row("\"date\":\"" + lastYear + "-07-05\"", "u/A1", "IN", 100, 100, 100, 1, 300_000),
                TestServer.row("\"date\":\"" + lastYear + "-07-06\"", "u/B1", "DE", 100, 100, 100, 1, 200_000),
                TestServer.row("\"date\":\"" + lastYear + "-07-07\"", "u/A2", "JP", 100, 100, 100, 1, 150_000)));
        // What sign-in stores: the publisher's apps.
        AppInfo zebra = new AppInfo();
        // APP_A is stored as Android and APP_B as iOS; the View all test relies on this platform
        // to choose the row icon.
        zebra.setAppId(TestServer.APP_A);
        zebra.setPlatform("ANDROID");
        AppInfo apple = new AppInfo();
        apple.setAppId(TestServer.APP_B);
        apple.setPlatform("IOS");
        List<AppInfo> apps = new ArrayList<>();
        apps.add(zebra);
        apps.add(apple);
        // The list is stored as Gson JSON under appsList, the form sign-in stores.
        AppConfig.instance.putString("appsList", new Gson().toJson(apps));
        // NumberFormatter.appId is static, so it is reset here; otherwise a value set by an
        // earlier test would carry over.
        NumberFormatter.appId = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ReportDetailsActivity open(Intent intent) {
        // setClass lets each caller pass an intent holding only extras.
        return Robolectric.buildActivity(ReportDetailsActivity.class, intent.setClass(context, ReportDetailsActivity.class))
                .setup().get();
    }

    private static void awaitLoaded(ReportDetailsActivity activity) throws InterruptedException {
        // A load counts as finished only when the details, graph and apps-card progress indicators
        // are all gone.
        TestServer.await(() -> activity.binding.progressReportsDetails.getVisibility() == View.GONE
                && activity.binding.progressCardGraph.getVisibility() == View.GONE
                && activity.binding.progressCardApps.getVisibility() == View.GONE);
    }

    /** Taps the month or year chip at position. */
    private static void tapChip(ReportDetailsActivity activity, int position) {
        // RecyclerView binds only laid-out positions, so the test scrolls and idles first.
        // Otherwise findViewHolderForAdapterPosition would return null for an off-screen chip.
        activity.binding.recyclerReportDetails.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        ((MonthAdapter.MonthViewHolder) activity.binding.recyclerReportDetails.findViewHolderForAdapterPosition(position))
                .card.performClick();
    }

    /** The first text of each row of the list, with "+" after a row that shows "View all". */
    private static String rows(RecyclerView list, int nameId) {
        // Idles first so pending adapter changes are laid out. Three country rows where India
        // shows View all give "United States;United Kingdom;India+;".
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder names = new StringBuilder();
        // Only attached children are read, so rows scrolled out of view are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            names.append(((TextView) row.findViewById(nameId)).getText());
            View more = row.findViewById(R.id.text_more);
            names.append(more != null && more.getVisibility() == View.VISIBLE ? "+;" : ";");
        }
        return names.toString();
    }

    /** Selects the point at x and returns the date the chart's pop-up shows. */
    private static String markerDate(ReportDetailsActivity activity, float x) {
        // Highlights the point at x in data set 0; the marker's date view then holds that point's
        // date.
        activity.binding.earningsLineChart.highlightValue(x, 0);
        return ((TextView) activity.binding.earningsLineChart.getMarker().findViewById(R.id.text_graph_date))
                .getText().toString();
    }

    @Test
    public void monthShowsItsTotalsAndSwitchingMonthReloadsChartAndPopUp() throws Exception {
        // The drawer opens the current month.
        ReportDetailsActivity activity = open(new Intent().putExtra("MonthsReport", true)
                .putExtra(NumberFormatter.monthKey, LocalDate.now().getMonthValue() - 1).putExtra("selAppName", "All apps"));
        assertEquals(new SimpleDateFormat("MMMM").format(new Date()), activity.binding.textSelectedMonth.getText().toString());
        // The app name from the extra is shown inside parentheses.
        assertEquals("(All apps)", activity.binding.textReportApps.getText().toString());
        awaitLoaded(activity);

        // Chip positions are zero-based months: 2 is March and 6 below is July.
        tapChip(activity, 2);
        awaitLoaded(activity);
        // Selecting last year in the spinner reloads March of that year, whose total is $5.00 from
        // the 10th and the 20th.
        activity.binding.spinnerSelectYear.setSelection(activity.years.indexOf(String.valueOf(lastYear)));
        TestServer.await(() -> activity.binding.textMonthTotal.getText().toString().equals("$5.00"));
        awaitLoaded(activity);
        assertEquals("1.50K", activity.networkRequestsView.getText().toString());
        assertEquals("1.10K", activity.impressionsView.getText().toString());
        // Two days with earnings give two rows, and on the chart x=1 is the 20th.
        assertEquals(2, activity.binding.recyclerMonthEarnings.getAdapter().getItemCount());
        // The native ad template is visible once the month has loaded.
        assertEquals(View.VISIBLE, activity.binding.myTemplate1.getVisibility());
        assertEquals("20 Mar", markerDate(activity, 1));

        tapChip(activity, 6);
        TestServer.await(() -> activity.binding.textMonthTotal.getText().toString().equals("$1.35"));
        awaitLoaded(activity);
        assertEquals("July", activity.binding.textSelectedMonth.getText().toString());
        // Four July days give four entries: x=0 is the 1st and x=3 is the 7th.
        assertEquals(4, activity.binding.earningsLineChart.getData().getEntryCount());
        assertEquals("01 Jul", markerDate(activity, 0));
        assertEquals("07 Jul", markerDate(activity, 3));

        // The list view shows the month's days instead of the chart.
        activity.binding.imageListView.performClick();
        assertEquals(View.VISIBLE, activity.binding.recyclerMonthEarnings.getVisibility());
        assertEquals(View.GONE, activity.binding.earningsLineChart.getVisibility());
    }

    @Test
    public void yearShowsItsTotalsByMonth() throws Exception {
        ReportDetailsActivity activity = open(new Intent().putExtra("YearReport", true));
        awaitLoaded(activity);
        // Chips follow the order of activity.years, so the index of last year's string finds its
        // chip.
        tapChip(activity, activity.years.indexOf(String.valueOf(lastYear)));
        // The year total is March's $5.00 plus July's $1.35, $6.35.
        TestServer.await(() -> activity.binding.textMonthTotal.getText().toString().equals("$6.35"));
        awaitLoaded(activity);
        assertEquals(String.valueOf(lastYear), activity.binding.textSelectedMonth.getText().toString());
        // Only months with earnings get a point, so March and July give two entries.
        assertEquals(2, activity.binding.earningsLineChart.getData().getEntryCount());
        assertEquals("1.9K", activity.networkRequestsView.getText().toString());
        activity.binding.imageListView.performClick();
        // In list mode each row is one month, labelled by its full name and year.
        assertEquals("March " + lastYear + ";July " + lastYear + ";",
                rows(activity.binding.recyclerMonthEarnings, R.id.text_report_date));
    }

    @Test
    public void yearChartUnderACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ReportDetailsActivity activity = open(new Intent().putExtra("YearReport", true));
            awaitLoaded(activity);
            tapChip(activity, activity.years.indexOf(String.valueOf(lastYear)));
            // Under the German locale the same total is formatted with a decimal comma; the chart
            // must still build both month points.
            TestServer.await(() -> activity.binding.textMonthTotal.getText().toString().equals("$6,35"));
            awaitLoaded(activity);
            assertEquals(2, activity.binding.earningsLineChart.getData().getEntryCount());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void yesterdayShowsTheDashboardsYesterday() throws Exception {
        // The dashboard has read the last three days, of all apps and by app.
        List<String> done = new ArrayList<>();
        // The callback adds the tag on success and the error text on failure, so the list's size
        // counts finished requests either way.
        MediationReportManager.instance.initialize(new ReportCallback() {
            @Override
            public void onSuccess(String tag) {
                done.add(tag);
            }

            @Override
            public void onError(String error, String tag) {
                done.add(error);
            }
        }, context);
        MediationReportManager.instance.requestReportForTag("tag_mediation_report",
                MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        // The two requests run one at a time, each awaited, so both the per-app and all-apps
        // reports are held before the activity opens.
        TestServer.await(() -> done.size() == 1);
        MediationReportManager.instance.requestReportForTag("tag_mediation_report_all_apps",
                MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report_all_apps"));
        TestServer.await(() -> done.size() == 2);

        ReportDetailsActivity activity = open(new Intent().putExtra("YesterdayReport", true));
        // Asserted without waiting, so yesterday's figures come from report data the manager
        // already holds.
        assertEquals("$2.60", activity.earningsYesterdayView.getText().toString());
        assertEquals("260.00", activity.networkRequestsView.getText().toString());
        assertEquals(View.VISIBLE, activity.dataParamsView.getVisibility());
        assertEquals(View.GONE, activity.binding.cardReportGraph.getVisibility());
        // Apps are ordered by earnings here: Zebra Run comes before Apple Pie, the reverse of
        // alphabetical.
        assertEquals("Zebra Run;Apple Pie;", rows(activity.binding.recyclerMediationDetails, R.id.text_app_name));
    }

    @Test
    public void tabsListTheirRowsByEarningsAndViewAllListsAndSearchesThemAll() throws Exception {
        ReportDetailsActivity activity = open(new Intent().putExtra("YearReport", true));
        awaitLoaded(activity);
        // An empty year's ad-unit tab hides the list; the next year's apps show again.
        tapChip(activity, activity.years.indexOf(String.valueOf(lastYear - 1)));
        awaitLoaded(activity);
        activity.binding.tabsMediationDetails.getTabAt(2).select();
        awaitLoaded(activity);
        // Switching to last year must bring the list back, visible, showing the apps rows.
        tapChip(activity, activity.years.indexOf(String.valueOf(lastYear)));
        TestServer.await(() -> activity.binding.textMonthTotal.getText().toString().equals("$6.35"));
        awaitLoaded(activity);
        RecyclerView list = activity.binding.recyclerMediationDetails;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Zebra Run;Apple Pie;", rows(list, R.id.text_app_name));

        activity.binding.tabsMediationDetails.getTabAt(2).select();
        awaitLoaded(activity);
        // Ad-unit rows in earnings order; none shows View all.
        assertEquals("A banner;B banner;A native;", rows(list, R.id.text_adunit_name));

        activity.binding.tabsMediationDetails.getTabAt(1).select();
        awaitLoaded(activity);
        // The country tab shows three rows, and only the third carries View all, the "+".
        assertEquals("United States;United Kingdom;India+;", rows(list, R.id.text_country_name));

        list.getChildAt(2).findViewById(R.id.text_more).performClick();
        // View all starts ListDetailsActivity; the recorded intent is replayed into a new activity
        // built from it.
        Intent viewAll = shadowOf(activity).getNextStartedActivity();
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class, viewAll).setup().get();
        TestServer.await(() -> details.binding.loadingLayout.getVisibility() == View.GONE);
        assertEquals("Countries", details.binding.textTitle.getText().toString());
        // All five countries are listed, more than the three in the tab.
        assertEquals(5, details.adapter.getItemCount());
        details.binding.searchView.setIconified(false);
        // "united" matches the United States and United Kingdom rows, leaving 2; clearing the
        // query restores all 5.
        details.binding.searchView.setQuery("united", false);
        TestServer.await(() -> details.adapter.getItemCount() == 2);
        details.binding.searchView.setQuery("", false);
        details.binding.searchView.setIconified(true);
        TestServer.await(() -> details.adapter.getItemCount() == 5);

        // Back shows the loaded interstitial and closes the list; within 15 s of it, the next
        // list closes without one.
        TestServer.await(() -> details.shouldShowAd);
        details.onBackPressed();
        assertTrue(details.isFinishing());
        // Showing the interstitial stamps last_interstitial_time, so a positive value proves it
        // was shown.
        long shownAt = AppConfig.instance.getLong("last_interstitial_time");
        assertTrue(shownAt > 0);
        // A second list built from the same intent, opened well within 15 seconds of the first ad.
        ListDetailsActivity again = Robolectric.buildActivity(ListDetailsActivity.class, viewAll).setup().get();
        TestServer.await(() -> again.shouldShowAd);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // The stamp is unchanged, so the second back press finished without showing an
        // interstitial.
        assertEquals(shownAt, AppConfig.instance.getLong("last_interstitial_time"));
    }

    @Test
    public void viewAllAppsShowTheAndroidIconAndASearchedRowItsOwnFigures() throws Exception {
        ArrayList<ReportRow> apps = new ArrayList<>();
        // Each entry holds an app id, a name, and a count used for both ad requests and
        // impressions.
        for (String[] app : new String[][] {{TestServer.APP_A, "Zebra Run", "2100"}, {TestServer.APP_B, "Apple Pie", "40"}}) {
            ReportRow row = new ReportRow();
            row.setAppId(app[0]);
            row.setAppName(app[1]);
            row.setAdRequests(app[2]);
            row.setImpressions(app[2]);
            row.setAdClicks("1");
            row.setEstimatedEarnings("1000000");
            row.seteCPM("1000000");
            apps.add(row);
        }
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class,
                new Intent(context, ListDetailsActivity.class).putExtra("LIST", apps)).setup().get();
        RecyclerView list = details.binding.recyclerListDetails;
        // Called only to idle and lay out the list; its string is not used.
        rows(list, R.id.text_app_name);
        View zebra = list.getChildAt(0);
        // Zebra Run is an Android app without a store link.
        assertEquals(R.drawable.android_icon, shadowOf(((ImageView) zebra.findViewById(R.id.image_app_icon)).getDrawable()).getCreatedFromResId());
        // Tapping the row expands its country breakdown.
        zebra.findViewById(R.id.layout_apps_row).performClick();
        assertEquals(View.VISIBLE, zebra.findViewById(R.id.scroll_countries).getVisibility());

        details.binding.searchView.setQuery("apple", false);
        TestServer.await(() -> details.adapter.getItemCount() == 1);
        assertEquals("Apple Pie;", rows(list, R.id.text_app_name));
        // The expansion of Zebra Run's row does not carry over to the searched row now at position
        // 0.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.scroll_countries).getVisibility());
    }

    @Test
    public void offlineShowsTryAgainWhichRetries() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, opening the year report shows the try-again layout instead of
        // loading.
        shadowOf(manager).setActiveNetworkInfo(null);
        ReportDetailsActivity activity = open(new Intent().putExtra("YearReport", true));
        assertEquals(View.VISIBLE, activity.binding.layoutTryAgain.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network back, the retry hides the layout and loads again, which fills the
        // total.
        activity.binding.btnTryAgain.performClick();
        assertEquals(View.GONE, activity.binding.layoutTryAgain.getVisibility());
        TestServer.await(() -> activity.binding.textMonthTotal.getText().length() > 0);
    }
}
