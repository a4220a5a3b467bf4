/*
 * Opens PreviewActivity with PERIOD and METRIC extras under Robolectric and checks the line chart
 * built from the local report server's data. It covers the values plotted for each metric, the
 * period tab chosen from the extra, and what the marker pop-up shows for a highlighted point. Data
 * loads in the background, so each test waits until the chart's data is set or replaced before
 * reading entries. The second test forces a comma-decimal locale and restores the default
 * afterwards.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ads.earning.R;
import com.ads.earning.TestServer;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import app.model.ReportData;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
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

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        // Serves last year's shared report data, which fills both the 30-day and 90-day periods.
        server = TestServer.start(TestServer.data(LocalDate.now().getYear() - 1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PreviewActivity open(String period, String metric) {
        // The period and metric extras are the only inputs the activity reads from this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("PERIOD", period).putExtra("METRIC", metric);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /**
     * Reads the y values of data set 0 in order, so a two-point chart yields a two-element list.
     */
    private static List<Float> values(PreviewActivity preview) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : preview.binding.chart.getData().getDataSetByIndex(0).mEntries) {
            values.add(entry.getY());
        }
        return values;
    }

    private static String marker(PreviewActivity preview, int id) {
        // Reads the given text view of the marker pop-up, which holds the last highlighted point.
        return ((TextView) preview.binding.chart.getMarker().findViewById(id)).getText().toString();
    }

    @Test
    public void metricAndPeriodTabRechart() throws Exception {
        PreviewActivity preview = open("last_30_days", "Earnings");
        TestServer.await(() -> preview.binding.chart.getData() != null);
        // last_30_days selects the second period tab, position 1.
        assertEquals(1, preview.binding.periodTabs.getSelectedTabPosition());
        assertEquals(List.of(0.25f, 2.6f), values(preview));
        // Highlighting x=1 picks the second point, whose earnings of 2.6 are printed with a
        // trailing dollar sign.
        preview.binding.chart.highlightValue(1, 0);
        assertEquals("2.6$", marker(preview, R.id.text_graph_earnings));

        // The second metric button replots the same points with that metric's values, here 10 and
        // 160.
        preview.binding.valueTwo.performClick();
        assertEquals(List.of(10f, 160f), values(preview));

        // Kept to detect when the period change has replaced the chart's data.
        LineData monthData = preview.binding.chart.getData();
        // Tab 3 is the twelve-month period, which plots one point per month.
        preview.binding.periodTabs.getTabAt(3).select();
        TestServer.await(() -> preview.binding.chart.getData() != monthData);
        assertEquals("last_12_months", preview.selectedPeriod);
        // Monthly points: the last one is this month.
        preview.binding.chart.highlightValue(values(preview).size() - 1, 0);
        // The expected month-and-year label is formatted in the default locale, as the marker's
        // is.
        assertEquals(new SimpleDateFormat("MMM yyyy").format(Calendar.getInstance().getTime()), marker(preview, R.id.text_graph_date));
    }

    @Test
    public void firstWeekPointUnderACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PreviewActivity preview = open("last_90_days", "Earnings");
            TestServer.await(() -> preview.binding.chart.getData() != null);
            preview.binding.chart.highlightValue(0, 0);
            // Concatenating a float uses Float.toString, which always writes a dot, so this
            // requires the marker not to print the German decimal comma.
            assertEquals(values(preview).get(0) + "$", marker(preview, R.id.text_graph_earnings));
            // The first week has no week before it: its span starts seven days earlier.
            Calendar week = Calendar.getInstance();
            // Report dates are yyyyMMdd strings; the first row's date is taken as the end of the
            // first week.
            week.setTime(new SimpleDateFormat("yyyyMMdd").parse(ReportData.getInstance().getMediationParamsList().get(0).getDate()));
            String end = new SimpleDateFormat("dd MMM").format(week.getTime());
            week.add(Calendar.DAY_OF_YEAR, -7);
            // Both ends are formatted in the default, here German, locale, as the marker is; a
            // point on the 15th spans the 8th to the 15th.
            assertEquals(new SimpleDateFormat("dd MMM").format(week.getTime()) + "-" + end, marker(preview, R.id.text_graph_date));
        } finally {
            // Restored in finally so a failed assertion does not leave later tests under the
            // German locale.
            Locale.setDefault(locale);
        }
    }
}
