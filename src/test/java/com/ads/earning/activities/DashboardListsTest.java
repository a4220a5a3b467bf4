/*
 * Drives the dashboard's three list tabs and the full-list screen against a local report server
 * seeded with yesterday's rows. setUp starts the server, writes a signed-in flag and a two-app
 * list into AppConfig, then builds MainActivity, which fills its lists in the background, so every
 * test polls with TestServer.await before reading rows. row lays out the RecyclerView so its view
 * holders exist, and text reads one TextView from such a row. tearDown stops the server so the
 * next test can start a fresh one.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ReportRow;

import com.ads.earning.R;
import com.ads.earning.TestServer;

import config.AppConfig;

import java.time.LocalDate;
import java.util.List;

import localserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardListsTest {
    private ReportServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Five countries yesterday, so the countries tab is cut at three.
        server = TestServer.start(TestServer.data(LocalDate.now().getYear() - 1,
                TestServer.row("\"daysAgo\":1", "u/B1", "IN", 30, 30, 20, 0, 300_000),
                TestServer.row("\"daysAgo\":1", "u/B1", "DE", 20, 20, 10, 0, 200_000),
                TestServer.row("\"daysAgo\":1", "u/B1", "JP", 10, 10, 5, 0, 50_000)));
        // AppConfig is a shared instance, so these values are written before the activity is built
        // and are present when it starts.
        AppConfig prefs = AppConfig.instance;
        prefs.putBoolean("isLoggedIn", true);
        // Alphabetical order would put Apple Pie first, but the first tab lists Zebra Run first,
        // so the checks below show the order does not come from the names; only app A has an
        // appStoreId, which becomes its package line.
        prefs.putString("appsList", "[{\"appId\":\"" + TestServer.APP_A + "\",\"displayName\":\"Zebra Run\",\"platform\":\"ANDROID\","
                + "\"appStoreId\":\"com.a\",\"isLive\":true},{\"appId\":\"" + TestServer.APP_B + "\",\"displayName\":\"Apple Pie\","
                + "\"platform\":\"IOS\"}]");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measures at an exact 1000-pixel width with unbounded height, then lays out at the measured
     * height, so every adapter position gets a bound holder; without layout,
     * findViewHolderForAdapterPosition returns null. It is called again after each click so
     * changed rows are rebound before reading.
     */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = main.binding.itemList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Assumes the row exists and holds a TextView with that id; otherwise it throws.
     */
    private String text(int position, int id) {
        return ((TextView) row(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListYesterdaysRowsByEarnings() throws Exception {
        // The adapter is set and filled asynchronously, so the test waits until the default tab
        // shows both apps.
        TestServer.await(() -> main.binding.itemList.getAdapter() != null && main.binding.itemList.getAdapter().getItemCount() == 2);
        assertEquals("Zebra Run", text(0, R.id.text_app_name));
        assertEquals("com.a", text(0, R.id.text_app_package));
        assertEquals("$2.50", text(0, R.id.text_app_earnings));
        assertEquals("Apple Pie", text(1, R.id.text_app_name));

        // Tab 2 fills the list with ad-unit rows and tab 1 below with country rows; each switch
        // replaces the contents, so the count is awaited again.
        main.binding.periodTabs.getTabAt(2).select();
        TestServer.await(() -> main.binding.itemList.getAdapter().getItemCount() == 3);
        assertEquals("A banner", text(0, R.id.text_adunit_name));

        main.binding.periodTabs.getTabAt(1).select();
        TestServer.await(() -> main.binding.itemList.getAdapter().getItemCount() == 3);
        assertEquals("$2.10", text(0, R.id.text_country_earnings));
        // Five countries cut to three rows leave the more link visible on the last row.
        assertEquals(View.VISIBLE, row(2).itemView.findViewById(R.id.text_more).getVisibility());

        // A row opens to show its figures.
        row(1).itemView.findViewById(R.id.layout_countries_row).performClick();
        assertEquals(View.VISIBLE, row(1).itemView.findViewById(R.id.scroll_countries).getVisibility());
        assertEquals("50", text(1, R.id.text_row_requests));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void viewAllOpensTheWholeList() throws Exception {
        main.binding.periodTabs.getTabAt(1).select();
        TestServer.await(() -> main.binding.itemList.getAdapter().getItemCount() == 3);
        row(2).itemView.findViewById(R.id.text_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // POSITION is the selected tab index, 1 for countries, and LIST carries all five rows, not
        // just the three shown.
        assertEquals(1, intent.getIntExtra("POSITION", -1));
        assertEquals(5, ((List<ReportRow>) intent.getSerializableExtra("LIST")).size());

        // The captured intent is built into a real PreviewDetailsActivity so its own loading path
        // runs.
        PreviewDetailsActivity details = Robolectric.buildActivity(PreviewDetailsActivity.class, intent).setup().get();
        // The loading layout hides once the rows are in; reading the adapter earlier would race
        // the load.
        TestServer.await(() -> details.binding.loadingLayout.getVisibility() == View.GONE);
        assertEquals("Countries", details.binding.textTitle.getText().toString());
        assertEquals(5, details.binding.recyclerListDetails.getAdapter().getItemCount());
        // A row opened before the search does not lend its figures to the row found.
        RecyclerView list = details.binding.recyclerListDetails;
        // Runs pending layout so getChildAt(0) is a bound row.
        shadowOf(Looper.getMainLooper()).idle();
        // After this row is expanded, the search for "ind" leaves one row, and the check below
        // shows that row at position 0 starts collapsed, so the expanded state does not stay with
        // the position.
        list.getChildAt(0).findViewById(R.id.layout_countries_row).performClick();
        details.binding.searchView.setQuery("ind", false);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.scroll_countries).getVisibility());
        // The toolbar back image finishes the details screen.
        details.binding.imageToolbarBack.performClick();
        assertEquals(true, details.isFinishing());
    }
}
