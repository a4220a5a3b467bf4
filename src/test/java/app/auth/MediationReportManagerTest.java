/*
 * Runs MediationReportManager against a local ReportServer seeded with TestServer.data. Each test
 * asks for a report by tag, pumps the main looper until the callback fires, then reads the rows
 * the manager stored in the DashboardData or ReportData singletons. The manager, the data holders,
 * AppConfig tokens and NumberFormatter.appId are all process-wide. setUp restarts the server and
 * re-registers the callback, and tearDown clears appId, so each test starts from known settings.
 */
package app.auth;

import static com.ads.earning.TestServer.APP_A;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.model.DashboardData;
import app.model.ReportData;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import com.android.volley.RequestQueue;

import com.ads.earning.TestServer;

import config.AppConfig;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import localserver.ReportServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.NumberFormatter;

/**
 * Robolectric supplies the Application that AppConfig and the Volley queue need.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationReportManagerTest {
    /**
     * The dated rows in TestServer.data fall in last year, so they always lie in a complete past
     * year, whatever today's date is.
     */
    private final int lastYear = LocalDate.now().getYear() - 1;
    /**
     * Callbacks append here in arrival order: the bare tag on success, "error/tag" on failure.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Both are singletons, so report lists filled by an earlier test remain until a new response
     * replaces them.
     */
    private final MediationReportManager manager = MediationReportManager.instance;
    private final DashboardData dashboard = DashboardData.getInstance();
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        // TestServer.start also points AppConfig at this server and stores a freshly issued token,
        // undoing any token changes an earlier test made.
        server = TestServer.start(TestServer.data(lastYear));
        manager.initialize(new ReportCallback() {
            @Override
            public void onSuccess(String tag) {
                results.add(tag);
            }

            @Override
            public void onError(String error, String tag) {
                results.add(error + "/" + tag);
            }
        }, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // appId filters later reports, so leaving it set would narrow the next test's results.
        NumberFormatter.appId = "";
        server.stop();
    }

    /**
     * Fails unless the first callback is the bare tag, meaning a success for this very request. An
     * error, or another request's result, shows up in the message.
     */
    private void run(String tag, org.json.JSONObject spec) throws InterruptedException {
        results.clear();
        manager.requestReportForTag(tag, spec);
        TestServer.await(() -> !results.isEmpty());
        assertEquals(tag, results.get(0));
    }

    /**
     * Gives yyyyMMdd, for example 20240105, the form the rows' dates are compared in below.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * The parts are read as strings with no padding added, so March reads "3" and the first day
     * reads "1".
     */
    private static String day(JSONObject date) throws Exception {
        return date.getString("day") + "." + date.getString("month") + "." + date.getString("year");
    }

    /**
     * Writes each row as "date names=micros;". A null app, country or ad unit counts as empty, and
     * the names are joined with no separator, so an ad-unit row reads like "20240105 Zebra RunA
     * banner=...".
     */
    private static String dates(List<ReportRow> rows) {
        StringBuilder sb = new StringBuilder();
        for (ReportRow row : rows) {
            sb.append(row.getDate()).append(' ').append(row.getAppName() == null ? "" : row.getAppName())
                    .append(row.getCountry() == null ? "" : row.getCountry())
                    .append(row.getAdUnit() == null ? "" : row.getAdUnit())
                    .append('=').append(row.getEstimatedEarnings()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void lastThreeDaysByDateAppCountryAndAdUnit() throws Exception {
        // Each day's earnings are the sum of that day's rows. Day 1 is 2_000_000 + 500_000 +
        // 100_000 = 2_600_000.
        run("tag_mediation_report", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        assertEquals(day(2) + " =250000;" + day(1) + " =2600000;" + day(0) + " =1000000;",
                dates(dashboard.getMediationReportList()));
        ReportRow yesterday = dashboard.getMediationReportList().get(1);
        // Yesterday's totals: requests 200 + 50 + 10 = 260, impressions 120 + 30 + 10 = 160,
        // matched requests 160 + 40 + 10 = 210. The show rate is impressions over matched
        // requests.
        assertEquals("260", yesterday.getAdRequests());
        assertEquals("160", yesterday.getImpressions());
        assertEquals(160.0 / 210, yesterday.getShowrate(), 1e-9);

        run("tag_mediation_report_all_apps",
                MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report_all_apps"));
        // Rows are split by app within each day. On day 1, Zebra Run is A1 + A2 = 2_500_000 and
        // Apple Pie is B1 = 100_000.
        assertEquals(day(2) + " Apple Pie=250000;" + day(1) + " Zebra Run=2500000;" + day(1) + " Apple Pie=100000;"
                + day(0) + " Zebra Run=1000000;", dates(dashboard.getAppsMediationReportList()));

        run("tag_mediation_country", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_country"));
        // On day 1, US sums A1 and B1: 2_000_000 + 100_000 = 2_100_000.
        assertEquals(day(2) + " IN=250000;" + day(1) + " GB=500000;" + day(1) + " US=2100000;" + day(0) + " US=1000000;",
                dates(dashboard.getCountryMediationList()));

        // The ad-unit rows carry their app, and the app filter keeps only app A's units.
        NumberFormatter.appId = APP_A;
        run("tag_mediation_adunits", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_adunits"));
        List<ReportRow> units = dashboard.getAdUnitsMediationList();
        // Day 2 has only B1's row, so with app A filtered it yields nothing at all.
        assertEquals(day(1) + " Zebra RunA banner=2000000;" + day(1) + " Zebra RunA native=500000;"
                + day(0) + " Zebra RunA banner=1000000;", dates(units));
        assertEquals(APP_A, units.get(0).getAppId());
    }

    @Test
    public void monthAndYearOfLastYear() throws Exception {
        // Month index 2 is March, as the date range checked below shows.
        run("tag_month_mediation_report",
                MediationReportManager.buildMonthlyReportSpec(2, lastYear, "tag_month_mediation_report"));
        // Only last year's March rows come back. The July row falls outside the range.
        assertEquals(lastYear + "0310 =4000000;" + lastYear + "0320 =1000000;", dates(dashboard.getMonthsMediationList()));
        JSONObject range = MediationReportManager.buildMonthlyReportSpec(2, lastYear, "tag_month_mediation_adsource")
                .getJSONObject("reportSpec").getJSONObject("dateRange");
        // The range covers the whole month, from the 1st to the 31st.
        assertEquals("1.3." + lastYear + "-31.3." + lastYear, day(range.getJSONObject("startDate")) + "-" + day(range.getJSONObject("endDate")));

        run("tag_year_mediation_report", MediationReportManager.buildYearlyReportSpec(lastYear, "tag_year_mediation_report"));
        // The yearly report groups by yyyyMM. March is 4_000_000 + 1_000_000 = 5_000_000.
        assertEquals(lastYear + "03 =5000000;" + lastYear + "07 =700000;", dates(dashboard.getYearMediationReportList()));

        run("tag_year_mediation_adunits", MediationReportManager.buildYearlyReportSpec(lastYear, "tag_year_mediation_adunits"));
        // There is one row per ad unit with earnings last year (A1, B1 and A2), and each keeps its
        // app id.
        assertEquals(3, dashboard.getAdUnitsMediationList().size());
        for (ReportRow row : dashboard.getAdUnitsMediationList()) {
            assertFalse(row.getAppId().isEmpty());
        }
    }

    @Test
    public void appReportFillsItsRowsAndFilterLists() throws Exception {
        ReportData data = ReportData.getInstance();
        run("tag_app_report_earnings", MediationReportManager.buildAppReportSpec("tag_app_report_earnings", "last_7_days", APP_A));
        // Only yesterday appears. Today's A1 row is outside last_7_days, and day 2 has only app
        // B's row.
        assertEquals(day(1) + " =2500000;", dates(data.getAppReportEarningsList()));

        run("tag_app_report_adunits", MediationReportManager.buildAppReportSpec("tag_app_report_adunits", "last_7_days", APP_A));
        assertEquals(2, data.getAppAdUnitsReportList().size());
        List<HashMap<String, String>> units = data.getAdUnitsList();
        // The filter list starts with an "All" entry, followed by app A's units. Each entry is a
        // map holding Name and Id.
        assertEquals("All,A banner,A native", units.get(0).get("Name") + "," + units.get(1).get("Name") + "," + units.get(2).get("Name"));
        assertEquals("u/A1", units.get(1).get("Id"));

        run("tag_app_report_countries", MediationReportManager.buildAppReportSpec("tag_app_report_countries", "last_7_days", APP_A));
        List<HashMap<String, String>> countries = data.getCountriesList();
        // App A earned in the US and GB, and an entry with an empty Code comes first, making
        // three.
        assertEquals(3, countries.size());
        assertEquals("", countries.get(0).get("Code"));
    }

    @Test
    public void unknownTokenIsAccessDeniedAndAnUnknownPublisherAnError() throws Exception {
        // A token the server never issued comes back as "Access Denied" under the tag
        // Access_Denied, not under the request's own tag.
        AppConfig.instance.putString("accessToken", "not-issued");
        manager.requestReportForTag("tag_mediation_report", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        TestServer.await(() -> !results.isEmpty());
        assertEquals("Access Denied/Access_Denied", results.get(0));

        // 403 PERMISSION_DENIED reaches the callback with the request's tag, from both request kinds.
        AppConfig.instance.putString("accessToken", server.issueAccessToken());
        // The server knows only pub-1, so both requests below are refused.
        AppConfig.instance.putString("publisherId", "pub-x");
        results.clear();
        manager.requestReportForTag("tag_mediation_report", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        // This goes straight through the report client, not through the manager's report path.
        manager.reportClient.requestObject("https://admob.googleapis.com/v1/accounts/pub-x/apps", "tag_all_apps");
        TestServer.await(() -> results.size() == 2);
        // The two refusals can arrive in either order, so the list is sorted before the check.
        Collections.sort(results);
        assertTrue(results.toString(), results.get(0).contains("/tag_all_apps") && results.get(1).contains("/tag_mediation_report"));
    }

    @Test
    public void refreshBeforeAnAccountsReadReplaysNoEarlierReport() throws Exception {
        // A completed report first, so the client has an earlier request it could send again.
        run("tag_mediation_report", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        AppConfig prefs = AppConfig.instance;
        // A real refresh token plus a refresh time of 0 makes the stored access token count as
        // long expired.
        prefs.putString("refreshToken", TestServer.refreshToken(server));
        prefs.putLong("last_token_refresh_time", 0);
        List<String> queued = new ArrayList<>();
        // Records each request that enters the queue from now on.
        manager.reportClient.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request.getUrl());
            }
        });
        results.clear();
        manager.reportClient.requestObject("https://admob.googleapis.com/v1/accounts", "tag_all_accounts");
        TestServer.await(() -> !results.isEmpty());
        // Exactly one request is queued and only its tag is reported, so the earlier report is not
        // sent again.
        assertEquals("[tag_all_accounts]", results.toString());
        assertEquals(1, queued.size());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        AppConfig prefs = AppConfig.instance;
        // Obtaining this refresh token itself posts once to /token.
        prefs.putString("refreshToken", TestServer.refreshToken(server));
        String stale = prefs.getString("accessToken");
        // Revoking the tokens makes the stored token draw a 401.
        server.revokeAccessTokens();
        prefs.putLong("last_token_refresh_time", System.currentTimeMillis() - 3600_000L);

        manager.requestReportForTag("tag_mediation_report", MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        TestServer.await(() -> results.contains("tag_mediation_report"));
        assertNotEquals(stale, prefs.getString("accessToken"));
        // The stale request fails, the refresh goes to the token endpoint, the replay succeeds (in
        // whichever order Volley's own retry of the 401 lands).
        List<String> log = server.requests();
        // Two token posts: one from TestServer.refreshToken above and one from the app's own
        // refresh.
        assertEquals(log.toString(), 2, Collections.frequency(log, "POST /token 200"));
        assertTrue(log.toString(), log.contains("POST /v1/accounts/pub-1/mediationReport:generate 401"));
        assertTrue(log.toString(), log.contains("POST /v1/accounts/pub-1/mediationReport:generate 200"));
    }
}
