/*
 * Draws a line chart of one chosen metric per reporting period on the activity's chart view. It
 * shows up to five top countries plus an "Other" series that sums or averages every remaining
 * country. run() first splits each period's details into top-country and remaining halves, then
 * builds six LineDataSets in a fixed order and sizes both axes. Last it installs a tap listener
 * that fills a popup from the same lists and shows the legend. Everything it reads and writes
 * lives on the owning AppPerformanceActivity, and because it changes views it must run on the UI
 * thread.
 */
package com.ads.earning.activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ads.earning.R;

import app.earning.ui.AdUnitColorAdapter;
import app.model.DailyReport;
import app.model.ReportDetail;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;




import util.NumberFormatter;

/**
 * A Runnable so the chart rebuild can be posted as one unit of work, reading the activity's
 * current selection each time it runs.
 */
public final class PerformanceChartRunnable implements Runnable {

    /**
     * Shared with the activity: run() reads countryReports, countryNames, selectedParam,
     * selectedPeriod and currencySymbol, and writes legendItems and the bound views.
     */
    public final AppPerformanceActivity activity;

    /**
     * Only stores the activity; no chart work happens until run() is called.
     */
    public PerformanceChartRunnable(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }

    /**
     * Each call rebuilds the chart from scratch, so calling it again after the metric or period
     * changes replaces the old series, legend and listener.
     */
    @Override
    public final void run() {
        // Cleared first because each non-empty series appends one map below, and a rerun would
        // otherwise stack duplicate legend rows.
        activity.legendItems.clear();
        List<DailyReport> countryWiseList = new ArrayList<>();
        List<DailyReport> otherCountryList = new ArrayList<>();
        // The six data sets go in at fixed positions 0 to 5, five countries then Other; the tap
        // listener relies on that order through the highlight's data set index.
        ArrayList dataSets = new ArrayList<>();
        activity.binding.lineChartAppreport.invalidate();
        // Old data is only cleared when a previous run left data sets behind; a first run skips
        // this.
        if (activity.binding.lineChartAppreport.getData() != null && activity.binding.lineChartAppreport.getData().getDataSetCount() > 0) {
            activity.binding.lineChartAppreport.clear();
            activity.binding.lineChartAppreport.n(100f);
        }
        activity.binding.lineChartAppreport.setElevation(0);
        activity.binding.lineChartAppreport.setPinchZoom(true);
        activity.binding.lineChartAppreport.setTouchEnabled(true);
        activity.binding.lineChartAppreport.setScaleEnabled(true);
        activity.binding.lineChartAppreport.getXAxis().setAvoidFirstLastClipping(true);
        activity.binding.lineChartAppreport.getLegend().setEnabled(false);
        activity.binding.lineChartAppreport.getDescription().setEnabled(false);
        activity.binding.lineChartAppreport.getAxisRight().setEnabled(false);
        activity.binding.lineChartAppreport.getAxisLeft().setTextColor(activity.getResources().getColor(R.color.text_color_black));
        List<String> dateLabels = new ArrayList<>();

        // Split every day's details into the selected top countries and the rest
        for (int i = 0; i < activity.countryReports.size(); i++) {
            // The raw list is cast per element, so every item in countryReports must be a
            // DailyReport or this throws.
            DailyReport dailyReport = (DailyReport) activity.countryReports.get(i);
            List<ReportDetail> details = dailyReport.getReportDetailsList();
            DailyReport countryWiseReport = new DailyReport();
            DailyReport otherReport = new DailyReport();
            ArrayList<ReportDetail> countryWiseDetails = new ArrayList<>();
            ArrayList<ReportDetail> otherDetails = new ArrayList<>();
            // Both halves keep the source period's date string unchanged; the Other series later
            // finds its x position by matching these strings exactly.
            countryWiseReport.setDate(dailyReport.getDate());
            otherReport.setDate(dailyReport.getDate());
            // One place per top country, in the top order, so each series keeps to one country;
            // a country without a row that day counts 0 there.
            for (int j = 0; j < activity.countryNames.size(); j++) {
                // Placeholders are filled with the text "0" so the later Double.valueOf and parse
                // calls succeed for a missing country.
                ReportDetail empty = new ReportDetail();
                empty.setCountry((String) activity.countryNames.get(j));
                empty.setImpressions("0");
                empty.seteCPM("0");
                empty.setEstEarnings("0");
                empty.setAdClicks("0");
                empty.setAdRequests("0");
                countryWiseDetails.add(empty);
            }
            for (int j = 0; j < details.size(); j++) {
                ReportDetail detail = details.get(j);
                ReportDetail updatedDetail = new ReportDetail();
                updatedDetail.setCountry(detail.getCountry());
                updatedDetail.setImpressions(detail.getImpressions());
                double eCPM = activity.parseNumber(detail.geteCPM());
                // The raw value is divided by one million and written with a US dot separator
                // whatever the device locale, so Double.valueOf can read it back later. For
                // example 2500000 becomes "2.50".
                updatedDetail.seteCPM((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(eCPM / 1000000));
                double earning = activity.parseNumber(detail.getEstEarnings());
                updatedDetail.setEstEarnings((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(earning / 1000000));
                updatedDetail.setAdClicks(detail.getAdClicks());
                updatedDetail.setAdRequests(detail.getAdRequests());
                // The three rate fields are scaled by 100, so a raw 0.875 is stored as 87.5 and
                // later shown with a percent sign.
                updatedDetail.setMatchRate(detail.getMatchRate() * 100);
                updatedDetail.setShowrate(detail.getShowrate() * 100);
                updatedDetail.setImpressionCTR(detail.getImpressionCTR() * 100);
                // Countries in countryNames get their own series. Every other country is folded
                // into "Other".
                if (activity.countryNames.contains(detail.getCountry())) {
                    // The real row replaces the placeholder at the same index as its country in
                    // countryNames. If a country appears twice in one period, the later row wins.
                    countryWiseDetails.set(activity.countryNames.indexOf(detail.getCountry()), updatedDetail);
                } else {
                    otherDetails.add(updatedDetail);
                }
            }
            // countryWiseDetails always holds one slot per entry in countryNames, so this is false
            // only when countryNames is empty, and then no period reaches the top-country series.
            if (countryWiseDetails.size() > 0) {
                countryWiseReport.setReportDetailsList(countryWiseDetails);
                countryWiseList.add(countryWiseReport);
            }
            // Periods where every country is a top country add nothing here, so otherCountryList
            // can be shorter than countryWiseList and hold different periods.
            if (otherDetails.size() > 0) {
                otherReport.setReportDetailsList(otherDetails);
                otherCountryList.add(otherReport);
            }
        }

        List<Double> value1 = new ArrayList<>();
        List<Double> value2 = new ArrayList<>();
        List<Double> value3 = new ArrayList<>();
        List<Double> value4 = new ArrayList<>();
        List<Double> value5 = new ArrayList<>();
        List<Double> otherValue = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // The loop index is stepped back on failure at the catch, so removing a period does not
        // skip the one that slides into its place.
        for (int i = 0; i < countryWiseList.size(); i++) {
            try {
                List<ReportDetail> list = countryWiseList.get(i).getReportDetailsList();
                SimpleDateFormat inputFormat;
                SimpleDateFormat outputFormat;
                // The twelve-month view stores six-digit year-month strings and the others
                // eight-digit dates, so the parse pattern must match the period or ParseException
                // drops the period.
                if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                    inputFormat = new SimpleDateFormat("yyyyMM");
                    outputFormat = new SimpleDateFormat("MM yyyy");
                } else {
                    inputFormat = new SimpleDateFormat("yyyyMMdd");
                    outputFormat = new SimpleDateFormat("dd MMMM");
                }
                // The date is parsed before any value is appended, so a bad date drops the period
                // without adding points to any series.
                String dateLabel = outputFormat.format(inputFormat.parse(countryWiseList.get(i).getDate()));
                dateLabels.add(dateLabel);
                // Every period's list has the same length, countryNames.size(), so value2 to
                // value5 are filled for every period or for none.
                int size = list.size();
                // Series n takes the n-th detail of each day, which is the n-th top country.
                // Reading get(0) is safe because empty days never reach this list. Every series
                // gets one point per day.
                if (activity.selectedParam.equalsIgnoreCase("Impressions")) {
                    value1.add(Double.valueOf(list.get(0).getImpressions()));
                    if (size > 1) {
                        value2.add(Double.valueOf(list.get(1).getImpressions()));
                    }
                    if (size > 2) {
                        value3.add(Double.valueOf(list.get(2).getImpressions()));
                    }
                    if (size > 3) {
                        value4.add(Double.valueOf(list.get(3).getImpressions()));
                    }
                    if (size > 4) {
                        value5.add(Double.valueOf(list.get(4).getImpressions()));
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {
                    value1.add(Double.valueOf(list.get(0).geteCPM()));
                    if (size > 1) {
                        value2.add(Double.valueOf(list.get(1).geteCPM()));
                    }
                    if (size > 2) {
                        value3.add(Double.valueOf(list.get(2).geteCPM()));
                    }
                    if (size > 3) {
                        value4.add(Double.valueOf(list.get(3).geteCPM()));
                    }
                    if (size > 4) {
                        value5.add(Double.valueOf(list.get(4).geteCPM()));
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {
                    value1.add(Double.valueOf(list.get(0).getAdClicks()));
                    if (size > 1) {
                        value2.add(Double.valueOf(list.get(1).getAdClicks()));
                    }
                    if (size > 2) {
                        value3.add(Double.valueOf(list.get(2).getAdClicks()));
                    }
                    if (size > 3) {
                        value4.add(Double.valueOf(list.get(3).getAdClicks()));
                    }
                    if (size > 4) {
                        value5.add(Double.valueOf(list.get(4).getAdClicks()));
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {
                    value1.add(Double.valueOf(list.get(0).getAdRequests()));
                    if (size > 1) {
                        value2.add(Double.valueOf(list.get(1).getAdRequests()));
                    }
                    if (size > 2) {
                        value3.add(Double.valueOf(list.get(2).getAdRequests()));
                    }
                    if (size > 3) {
                        value4.add(Double.valueOf(list.get(3).getAdRequests()));
                    }
                    if (size > 4) {
                        value5.add(Double.valueOf(list.get(4).getAdRequests()));
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {
                    value1.add(list.get(0).getMatchRate());
                    if (size > 1) {
                        value2.add(list.get(1).getMatchRate());
                    }
                    if (size > 2) {
                        value3.add(list.get(2).getMatchRate());
                    }
                    if (size > 3) {
                        value4.add(list.get(3).getMatchRate());
                    }
                    if (size > 4) {
                        value5.add(list.get(4).getMatchRate());
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("Earnings")) {
                    value1.add(Double.parseDouble(list.get(0).getEstEarnings()));
                    if (size > 1) {
                        value2.add(Double.parseDouble(list.get(1).getEstEarnings()));
                    }
                    if (size > 2) {
                        value3.add(Double.parseDouble(list.get(2).getEstEarnings()));
                    }
                    if (size > 3) {
                        value4.add(Double.parseDouble(list.get(3).getEstEarnings()));
                    }
                    if (size > 4) {
                        value5.add(Double.parseDouble(list.get(4).getEstEarnings()));
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("Show Rate")) {
                    value1.add(list.get(0).getShowrate());
                    if (size > 1) {
                        value2.add(list.get(1).getShowrate());
                    }
                    if (size > 2) {
                        value3.add(list.get(2).getShowrate());
                    }
                    if (size > 3) {
                        value4.add(list.get(3).getShowrate());
                    }
                    if (size > 4) {
                        value5.add(list.get(4).getShowrate());
                    }
                } else if (activity.selectedParam.equalsIgnoreCase("CTR")) {
                    value1.add(list.get(0).getImpressionCTR());
                    if (size > 1) {
                        value2.add(list.get(1).getImpressionCTR());
                    }
                    if (size > 2) {
                        value3.add(list.get(2).getImpressionCTR());
                    }
                    if (size > 3) {
                        value4.add(list.get(3).getImpressionCTR());
                    }
                    if (size > 4) {
                        value5.add(list.get(4).getImpressionCTR());
                    }
                }
                // Capped at five because only five country series exist; any further top countries
                // get no series and no label.
                if (list.size() > 5) {
                    size = 5;
                } else {
                    size = list.size();
                }
                for (int k = 0; k < size; k++) {
                    String label = list.get(k).getCountry();
                    // Each period lists the same countries in the countryNames order, so labels
                    // ends up as the first five entries of countryNames. Its index n names series
                    // n.
                    if (!labels.contains(label)) {
                        labels.add(list.get(k).getCountry());
                    }
                }
            } catch (Exception e) {
                Log.e("ADUNIT", e.getLocalizedMessage());
                countryWiseList.remove(i--);
            }
        }

        // Starts at 0, so with no data at all the y axis maximum still comes out as 1.
        double valueMax = 0;
        // Sum up the remaining countries per day; rate metrics are averaged instead
        for (int i = 0; i < otherCountryList.size(); i++) {
            try {
                // Reset for each period. A selectedParam that matches none of the branches leaves
                // it at 0.
                Double sum = 0.0;
                List<ReportDetail> list = otherCountryList.get(i).getReportDetailsList();
                for (int j = 0; j < list.size(); j++) {
                    if (activity.selectedParam.equalsIgnoreCase("Impressions")) {
                        sum = sum + activity.parseNumber(list.get(j).getImpressions());
                    } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {
                        sum = sum + activity.parseNumber(list.get(j).geteCPM());
                    } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {
                        sum = sum + activity.parseNumber(list.get(j).getAdClicks());
                    } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {
                        sum = sum + activity.parseNumber(list.get(j).getAdRequests());
                    } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {
                        sum = sum + list.get(j).getMatchRate();
                    } else if (activity.selectedParam.equalsIgnoreCase("Earnings")) {
                        sum = sum + activity.parseNumber(list.get(j).getEstEarnings());
                    } else if (activity.selectedParam.equalsIgnoreCase("Show Rate")) {
                        sum = sum + list.get(j).getShowrate();
                    } else if (activity.selectedParam.equalsIgnoreCase("CTR")) {
                        sum = sum + list.get(j).getImpressionCTR();
                    }
                }
                if (activity.selectedParam.equalsIgnoreCase("Match Rate") || activity.selectedParam.equalsIgnoreCase("Show Rate") || activity.selectedParam.equalsIgnoreCase("CTR")) {
                    sum = sum / list.size();
                }
                // A period that throws adds nothing here, so otherValue can hold fewer items than
                // otherCountryList.
                otherValue.add(sum);
            } catch (Exception e) {
                Log.e("OTHER", e.getLocalizedMessage());
            }

        }

        // Each value is rounded to two decimals through text, e.g. 3.14159 becomes 3.14. The x
        // value is the point's position in its series, which is its day's index in
        // countryWiseList.
        List<Entry> entries1 = new ArrayList<>();
        for (int i = 0; i < value1.size(); i++) {
            double value = activity.parseNumber((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(value1.get(i)));
            Entry entry = new Entry(i, (float) value);
            entries1.add(entry);
        }
        String label = "";
        // The legend row and the series name come from labels at the same index as the series.
        // label stays "" while value1 is empty, and later series reuse the last assigned label
        // when their own list is empty.
        if (value1.size() > 0) {
            valueMax = Collections.max(value1);
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", labels.get(0));
            // The legend gets a hex string and not the color resource, so the adapter can parse
            // it; it must stay in step with the resource color set on the line below.
            map.put("Color", "#FFAB00");
            activity.legendItems.add(map);
            label = labels.get(0);
        }
        LineDataSet dataSet1 = new LineDataSet(label, entries1);
        dataSet1.s0();
        dataSet1.setColor(activity.getResources().getColor(R.color.yellow));
        dataSet1.setCircleColor(activity.getResources().getColor(R.color.yellow));
        dataSet1.setLineWidth(1.3f);
        dataSet1.r0();
        dataSet1.n0();
        dataSet1.h0();
        dataSet1.i0();
        dataSet1.o0();
        dataSet1.g0();
        dataSets.add(dataSet1);

        List<Entry> entries2 = new ArrayList<>();
        for (int i = 0; i < value2.size(); i++) {
            double value = activity.parseNumber((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(value2.get(i)));
            Entry entry = new Entry(i, (float) value);
            entries2.add(entry);
        }
        // valueMax climbs across every non-empty series, including Other, so the y axis fits the
        // highest point of any line.
        if (value2.size() > 0) {
            double seriesMax = Collections.max(value2);
            if (valueMax < seriesMax) {
                valueMax = seriesMax;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", labels.get(1));
            map.put("Color", "#F44336");
            activity.legendItems.add(map);
            label = labels.get(1);
        }
        LineDataSet dataSet2 = new LineDataSet(label, entries2);
        dataSet2.s0();
        dataSet2.setColor(activity.getResources().getColor(R.color.red));
        dataSet2.setCircleColor(activity.getResources().getColor(R.color.red));
        dataSet2.setLineWidth(1.3f);
        dataSet2.r0();
        dataSet2.n0();
        dataSet2.h0();
        dataSet2.i0();
        dataSet2.o0();
        dataSet2.g0();
        dataSets.add(dataSet2);

        List<Entry> entries3 = new ArrayList<>();
        for (int i = 0; i < value3.size(); i++) {
            double value = activity.parseNumber((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(value3.get(i)));
            Entry entry = new Entry(i, (float) value);
            entries3.add(entry);
        }
        if (value3.size() > 0) {
            double seriesMax = Collections.max(value3);
            if (valueMax < seriesMax) {
                valueMax = seriesMax;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", labels.get(2));
            map.put("Color", "#00B8D4");
            activity.legendItems.add(map);
            label = labels.get(2);
        }
        LineDataSet dataSet3 = new LineDataSet(label, entries3);
        dataSet3.s0();
        dataSet3.setColor(activity.getResources().getColor(R.color.skyblue));
        dataSet3.setCircleColor(activity.getResources().getColor(R.color.skyblue));
        dataSet3.setLineWidth(1.3f);
        dataSet3.r0();
        dataSet3.n0();
        dataSet3.h0();
        dataSet3.i0();
        dataSet3.o0();
        dataSet3.g0();
        dataSets.add(dataSet3);

        List<Entry> entries4 = new ArrayList<>();
        for (int i = 0; i < value4.size(); i++) {
            double value = activity.parseNumber((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(value4.get(i)));
            Entry entry = new Entry(i, (float) value);
            entries4.add(entry);
        }
        if (value4.size() > 0) {
            double seriesMax = Collections.max(value4);
            if (valueMax < seriesMax) {
                valueMax = seriesMax;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", labels.get(3));
            map.put("Color", "#6A1B9A");
            activity.legendItems.add(map);
            label = labels.get(3);
        }
        LineDataSet dataSet4 = new LineDataSet(label, entries4);
        dataSet4.s0();
        dataSet4.setColor(activity.getResources().getColor(R.color.purple));
        dataSet4.setCircleColor(activity.getResources().getColor(R.color.purple));
        dataSet4.setLineWidth(1.3f);
        dataSet4.r0();
        dataSet4.n0();
        dataSet4.h0();
        dataSet4.i0();
        dataSet4.o0();
        dataSet4.g0();
        dataSets.add(dataSet4);

        List<Entry> entries5 = new ArrayList<>();
        for (int i = 0; i < value5.size(); i++) {
            double value = activity.parseNumber((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(value5.get(i)));
            Entry entry = new Entry(i, (float) value);
            entries5.add(entry);
        }
        if (value5.size() > 0) {
            double seriesMax = Collections.max(value5);
            if (valueMax < seriesMax) {
                valueMax = seriesMax;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", labels.get(4));
            map.put("Color", "#00C853");
            activity.legendItems.add(map);
            label = labels.get(4);
        }
        LineDataSet dataSet5 = new LineDataSet(label, entries5);
        dataSet5.s0();
        dataSet5.setColor(activity.getResources().getColor(R.color.green));
        dataSet5.setCircleColor(activity.getResources().getColor(R.color.green));
        dataSet5.setLineWidth(1.3f);
        dataSet5.r0();
        dataSet5.n0();
        dataSet5.h0();
        dataSet5.i0();
        dataSet5.o0();
        dataSet5.g0();
        dataSets.add(dataSet5);

        List<Entry> otherEntries = new ArrayList<>();
        for (int i = 0; i < otherValue.size(); i++) {
            double value = activity.parseNumber((new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))).format(otherValue.get(i)));
            // Each point sits at the x of its own day in countryWiseList.
            int x = 0;
            // Scans countryWiseList from the start for the period with the same date. For example,
            // with three periods where the third matches, x is 2. If nothing matches, x ends equal
            // to the list size.
            while (x < countryWiseList.size() && !countryWiseList.get(x).getDate().equals(otherCountryList.get(i).getDate()))
                x++;
            Entry entry = new Entry(x, (float) value);
            // A period that has only remaining countries, or whose top-country row was dropped for
            // a bad date, gets no Other point because it has no place on the x axis.
            if (x < countryWiseList.size())
                otherEntries.add(entry);
        }
        if (otherValue.size() > 0) {
            double seriesMax = Collections.max(otherValue);
            if (valueMax < seriesMax) {
                valueMax = seriesMax;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", "Other");
            map.put("Color", "#7594A3");
            activity.legendItems.add(map);
        }
        // The Other set is always added, even with no entries, which keeps it at index 5 so the
        // popup can name it "Other" when the index is past the last label.
        LineDataSet dataSet6 = new LineDataSet("Other", otherEntries);
        dataSet6.s0();
        dataSet6.setColor(activity.getResources().getColor(R.color.blue_grey));
        dataSet6.setCircleColor(activity.getResources().getColor(R.color.blue_grey));
        dataSet6.setLineWidth(1.3f);
        dataSet6.r0();
        dataSet6.n0();
        dataSet6.h0();
        dataSet6.i0();
        dataSet6.o0();
        dataSet6.g0();
        dataSets.add(dataSet6);

        XAxis xAxis = activity.binding.lineChartAppreport.getXAxis();
        xAxis.r();
        xAxis.l();
        // One x label per period in the first series, which is also the number of periods left in
        // countryWiseList.
        xAxis.setLabelCount(value1.size());
        xAxis.setAxisMinimum(0f);
        xAxis.k();

        YAxis yAxis = activity.binding.lineChartAppreport.getAxisLeft();
        yAxis.s();
        yAxis.removeAllLimitLines();
        // The y axis is pinned at zero, so all series share a zero base and negative values would
        // be cut off.
        yAxis.setAxisMinimum(0f);
        yAxis.setValueFormatter(activity.new AxisValueFormatter());
        // Granularity is written straight to the fields, which keeps y labels at least one unit
        // apart even when values are small percentages or amounts.
        yAxis.mGranularity = 1f;
        yAxis.mGranularityEnabled = true;
        yAxis.n();
        yAxis.r();
        yAxis.m();
        yAxis.setValueFormatter(activity.new AxisValueFormatter());
        yAxis.k();
        // Headroom is valueMax divided by yAxis.getLabelCount(), but never less than 1. For example,
        // 1000 with 5 labels gives a top of 1200. A max of 0.75 gives a top of 1, because the cast
        // drops the fraction.
        int steps = (int) (valueMax / yAxis.getLabelCount());
        if (steps < 1) {
            steps = 1;
        }
        // The fraction of valueMax is dropped before adding the step, for example 87.5 with 6
        // labels gives steps 14 and a top of 101.
        yAxis.setAxisMaximum((int) valueMax + steps);
        LineData data = new LineData(dataSets);
        activity.binding.lineChartAppreport.setData(data);

        // The listener captures this run's labels and countryWiseList, so a popup always reads the
        // data of the chart it belongs to. A later run replaces it.
        activity.binding.lineChartAppreport.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value is the period's index in countryWiseList for every series, so it can
                // be used straight away as a list index for the date.
                int index = (int) e.getX();
                String value = null;
                // A new marker is inflated and set on the chart for every tap, and it shows the
                // tapped point's values.
                MarkerView marker = new MarkerView(activity, R.layout.popup_graph_values);
                TextView textDate = marker.findViewById(R.id.text_graph_date);
                TextView textName = marker.findViewById(R.id.text_graph_name);
                TextView textValue = marker.findViewById(R.id.text_value);
                // Data set indices 0 to 4 match positions in labels; index 5, or any index past
                // the labels, is the Other series.
                if (h.mDataSetIndex < labels.size()) {
                    textName.setText(labels.get(h.mDataSetIndex));
                } else {
                    textName.setText("Other");
                }
                if (activity.selectedParam.equalsIgnoreCase("Earnings")) {
                    // The value shown is the rounded float plus the currency symbol, for example
                    // 12.5 followed by the symbol. Counts go through NumberFormatter instead.
                    value = e.getY() + activity.currencySymbol;
                } else if (activity.selectedParam.equalsIgnoreCase("Impressions")) {
                    value = NumberFormatter.format(e.getY());
                } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {
                    value = e.getY() + activity.currencySymbol;
                } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {
                    value = NumberFormatter.format(e.getY());
                } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {
                    value = NumberFormatter.format(e.getY());
                } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {
                    value = e.getY() + "%";
                } else if (activity.selectedParam.equalsIgnoreCase("Show Rate")) {
                    value = e.getY() + "%";
                } else if (activity.selectedParam.equalsIgnoreCase("CTR")) {
                    value = e.getY() + "%";
                }

                // A selectedParam outside the known names leaves the value text as the layout set
                // it.
                if (value != null) {
                    textValue.setText(value);
                }
                try {
                    // Daily views show one date as day and short month.
                    if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") || activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {
                        String dateTime = countryWiseList.get(index).getDate();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        Date convertedDate = dateFormat.parse(dateTime);
                        dateFormat = new SimpleDateFormat("dd MMM");
                        dateTime = dateFormat.format(convertedDate);
                        textDate.setText(dateTime);
                    } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {
                        // Weekly points: show the range from the previous point (or a week back) to this one
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
                        Date convertedDate = inputFormat.parse(countryWiseList.get(index).getDate());
                        Date startDate;
                        // Weekly points show a range starting at the previous point's date. The
                        // first point has no previous point, so its range starts seven days
                        // earlier.
                        if (index > 0) {
                            startDate = inputFormat.parse(countryWiseList.get(index - 1).getDate());
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(convertedDate);
                            calendar.add(Calendar.DAY_OF_YEAR, -7);
                            startDate = calendar.getTime();
                        }
                        String startDateStr = outputFormat.format(startDate);
                        String endDateStr = outputFormat.format(convertedDate);
                        String dateTime = startDateStr + "-" + endDateStr;
                        textDate.setText(dateTime);
                    } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                        // The month popup uses a short month name, while the x axis labels built
                        // earlier show the month as a number.
                        String dateTime = countryWiseList.get(index).getDate();
                        Date date = new SimpleDateFormat("yyyyMM").parse(dateTime);
                        String monthLabel = new SimpleDateFormat("MMM yyyy").format(date);
                        textDate.setText(monthLabel);
                    }
                } catch (Exception ignored) {
                }

                // Moves the popup left and up from the tapped point by a fixed pixel offset.
                marker.setOffset(-310, -150);
                activity.binding.lineChartAppreport.setMarker(marker);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The legend is shown only when two or more countries have series. Otherwise the recycler
        // is not touched and keeps whatever state it had.
        if (labels.size() > 1) {
            AdUnitColorAdapter legendAdapter = new AdUnitColorAdapter(activity, activity.legendItems);
            activity.binding.recyclerGraphParams.setAdapter(legendAdapter);
            activity.binding.recyclerGraphParams.setVisibility(View.VISIBLE);
        }
        // The progress card is hidden only after the data and listener are in place, so it covers
        // the whole rebuild.
        activity.binding.progressCardGraph.setVisibility(View.GONE);
    }
}
