/*
 * Rebuilds the activity's ad-unit performance line chart from its daily reports each time run is
 * called. Each day's rows are split into the selected ad units, kept in the selected order with
 * zero placeholders, and a remainder holding every other unit. The metric named by the activity's
 * selectedParam is read into one list per column for the first five selected units, plus one
 * pooled value per day for the remainder. These become up to five colored series and an "Other"
 * series, the highest value sets the top of the left axis, and the activity's legendItems list is
 * refilled for its color adapter. A tap listener shows a marker with the unit name, the formatted
 * value and a date or date range that depends on selectedPeriod.
 */
package com.ads.earning.activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ads.earning.R;

import app.earning.ui.ColorAdapter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import app.model.DailyReport;
import app.model.ReportDetail;
import util.NumberFormatter;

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

/**
 * Runnable that reads the activity's report lists and selections and writes its chart, legend list
 * and visibility flags; because it touches views, it belongs on the main thread.
 */
public final class PerformanceChartUpdater implements Runnable {

    /**
     * Activity whose binding, adUnitReports, adUnitIds, adUnitNames, selectedPeriod,
     * selectedParam, currencySymbol and legendItems are read or changed on each run.
     */
    public final AppPerformanceActivity activity;

    public PerformanceChartUpdater(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The legend list is rebuilt from scratch, so repeated runs do not pile up entries from
        // earlier charts.
        activity.legendItems.clear();
        List<DailyReport> unitWiseList = new ArrayList<>();
        List<DailyReport> otherUnitList = new ArrayList<>();
        List<LineDataSet> dataSets = new ArrayList<>();
        activity.binding.lineChartAppreport.invalidate();

        // Existing data sets are removed only when the chart already holds some, so the new
        // LineData is not mixed with the previous run's.
        if (activity.binding.lineChartAppreport.getData() != null && activity.binding.lineChartAppreport.getData().getDataSetCount() > 0) {
            activity.binding.lineChartAppreport.clear();
            activity.binding.lineChartAppreport.n(100f);
        }
        activity.binding.lineChartAppreport.setElevation(0);
        activity.binding.lineChartAppreport.setPinchZoom(true);
        activity.binding.lineChartAppreport.setTouchEnabled(true);
        activity.binding.lineChartAppreport.setScaleEnabled(true);

        activity.binding.lineChartAppreport.getXAxis().setAvoidFirstLastClipping(true);
        // The chart's built-in legend and description are off; names and colors are shown instead
        // through legendItems and the recycler view further down.
        activity.binding.lineChartAppreport.getLegend().setEnabled(false);
        activity.binding.lineChartAppreport.getDescription().setEnabled(false);
        activity.binding.lineChartAppreport.getAxisRight().setEnabled(false);

        activity.binding.lineChartAppreport.getAxisLeft().setTextColor(activity.getResources().getColor(R.color.text_color_black));

        List<String> dateLabels = new ArrayList<>();

        // Split each day's details into the selected ad units and the remaining ones
        for (int i = 0; i < activity.adUnitReports.size(); i++) {
            // Entries of adUnitReports are cast to DailyReport, so any other element type fails
            // here with a ClassCastException that nothing catches.
            DailyReport dailyReport = (DailyReport) activity.adUnitReports.get(i);
            List<ReportDetail> details = dailyReport.getReportDetailsList();
            DailyReport unitWiseReport = new DailyReport();
            DailyReport otherReport = new DailyReport();
            List<ReportDetail> unitWiseDetails = new ArrayList<>();
            List<ReportDetail> otherDetails = new ArrayList<>();
            // Only the selected-unit report is dated here; the remainder report gets its date
            // later, and only when it has rows.
            unitWiseReport.setDate(dailyReport.getDate());
            // One place per selected ad unit, in the selected order, so each series keeps to one
            // unit; a unit without a row that day counts 0 there.
            for (int j = 0; j < activity.adUnitIds.size(); j++) {
                // Placeholders are named from adUnitNames by the same index j as adUnitIds, so the
                // two lists must be the same length and in the same order.
                ReportDetail empty = new ReportDetail();
                empty.setAdUnitName((String) activity.adUnitNames.get(j));
                empty.setImpressions("0");
                empty.seteCPM("0");
                empty.setEstEarnings("0");
                empty.setAdClicks("0");
                empty.setAdRequests("0");
                unitWiseDetails.add(empty);
            }
            for (int j = 0; j < details.size(); j++) {
                ReportDetail detail = details.get(j);
                ReportDetail updatedDetail = new ReportDetail();
                updatedDetail.setAdUnitId(detail.getAdUnitId());
                updatedDetail.setAdUnitName(detail.getAdUnitName());
                updatedDetail.setImpressions(detail.getImpressions());
                // eCPM and earnings are divided by one million and written to two places with US
                // symbols, e.g. 2,500,000 becomes "2.50"; the dot separator lets Double.valueOf
                // parse these strings later in the series loop.
                double amount = activity.parseNumber(detail.geteCPM());
                updatedDetail.seteCPM(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount/1000000));

                amount = activity.parseNumber(detail.getEstEarnings()) / 1000000;
                updatedDetail.setEstEarnings(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));

                updatedDetail.setAdClicks(detail.getAdClicks());
                updatedDetail.setAdRequests(detail.getAdRequests());
                // The three rates are scaled by 100, so 0.42 becomes 42, which the marker later
                // shows with a percent sign and the remainder loop averages.
                updatedDetail.setMatchRate(detail.getMatchRate() * 100);
                updatedDetail.setShowrate(detail.getShowrate() * 100);
                updatedDetail.setImpressionCTR(detail.getImpressionCTR() * 100);

                // A row for a selected unit replaces the placeholder at that unit's selected
                // position; if a day holds two rows with the same id, the later one wins.
                if (activity.adUnitIds.contains(detail.getAdUnitId())) {
                    unitWiseDetails.set(activity.adUnitIds.indexOf(detail.getAdUnitId()), updatedDetail);
                } else
                    otherDetails.add(updatedDetail);
            }

            // Every day is kept in unitWiseList while any unit is selected, and in otherUnitList only
            // if it has at least one other unit, so otherUnitList can be shorter than unitWiseList.
            if (unitWiseDetails.size() > 0) {
                unitWiseReport.setReportDetailsList(unitWiseDetails);
                unitWiseList.add(unitWiseReport);
            }

            if (otherDetails.size() > 0) {
                otherReport.setDate(dailyReport.getDate());
                otherReport.setReportDetailsList(otherDetails);
                otherUnitList.add(otherReport);
            }
        }

        // valueMax collects the largest value across all series and sets the top of the left axis.
        double valueMax =0;
        List<Double> value1 = new ArrayList<>();
        List<Double> value2 = new ArrayList<>();
        List<Double> value3 = new ArrayList<>();
        List<Double> value4 = new ArrayList<>();
        List<Double> value5 = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        // Series are filled by position within each day's list, which holds the selected units in
        // the selected order, so column two is the same unit on every day.
        for (int i=0; i<unitWiseList.size(); i++) {

            try {
                // Each list here holds exactly adUnitIds.size() entries, and days with none were
                // never added, so get(0) below always has an entry.
                List<ReportDetail> list = unitWiseList.get(i).getReportDetailsList();

                String dateLabel = "";
                int size = list.size();
                SimpleDateFormat outputFormat, inputFormat;

                // Monthly periods carry dates as yyyyMM and all other periods as yyyyMMdd; both
                // formatters use the default locale, so month names follow the device language.
                if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                    inputFormat = new SimpleDateFormat("yyyyMM");
                    outputFormat = new SimpleDateFormat("MM yyyy");
                } else {
                    inputFormat = new SimpleDateFormat("yyyyMMdd");
                    outputFormat = new SimpleDateFormat("dd MMMM");
                }

                // A parse failure throws before anything is added for the day, so the catch below
                // drops that day from every series, from dateLabels and from unitWiseList together.
                dateLabel = outputFormat.format(inputFormat.parse(unitWiseList.get(i).getDate()));

                dateLabels.add(dateLabel);

                // If selectedParam matches none of these names, nothing is added to the value
                // lists for the day, although its date label and unit names are still recorded.
                if (activity.selectedParam.equalsIgnoreCase("Impressions")) {

                    // Double.valueOf throws NumberFormatException on a non-numeric string, which
                    // the catch below turns into dropping the day; the size guards pad columns
                    // past the selected unit count with 0.
                    value1.add(Double.valueOf(list.get(0).getImpressions()));
                    value2.add(size>1?Double.valueOf(list.get(1).getImpressions()):Double.valueOf(0));
                    value3.add(size>2?Double.valueOf(list.get(2).getImpressions()):Double.valueOf(0));
                    value4.add(size>3?Double.valueOf(list.get(3).getImpressions()):Double.valueOf(0));
                    value5.add(size>4?Double.valueOf(list.get(4).getImpressions()):Double.valueOf(0));

                } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {

                    // These eCPM strings were written with the "0.00" pattern and a dot separator
                    // above, so they parse here without locale trouble.
                    value1.add(Double.valueOf(list.get(0).geteCPM()));
                    value2.add(size>1?Double.valueOf(list.get(1).geteCPM()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).geteCPM()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).geteCPM()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).geteCPM()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {

                    value1.add(Double.valueOf(list.get(0).getAdClicks()));
                    value2.add(size>1?Double.valueOf(list.get(1).getAdClicks()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).getAdClicks()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).getAdClicks()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).getAdClicks()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {

                    value1.add(Double.valueOf(list.get(0).getAdRequests()));
                    value2.add(size>1?Double.valueOf(list.get(1).getAdRequests()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).getAdRequests()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).getAdRequests()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).getAdRequests()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {

                    // Match rate, show rate and CTR are numeric fields already scaled by 100 when
                    // the detail was copied, so they are boxed rather than parsed.
                    value1.add(Double.valueOf(list.get(0).getMatchRate()));
                    value2.add(size>1?Double.valueOf(list.get(1).getMatchRate()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).getMatchRate()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).getMatchRate()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).getMatchRate()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Earnings")) {

                    value1.add(Double.valueOf(list.get(0).getEstEarnings()));
                    value2.add(size>1?Double.valueOf(list.get(1).getEstEarnings()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).getEstEarnings()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).getEstEarnings()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).getEstEarnings()):Double.valueOf(0.0));

                }else if(activity.selectedParam.equalsIgnoreCase("Show Rate")){

                    value1.add(Double.valueOf(list.get(0).getShowrate()));
                    value2.add(size>1?Double.valueOf(list.get(1).getShowrate()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).getShowrate()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).getShowrate()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).getShowrate()):Double.valueOf(0.0));
                }else if(activity.selectedParam.equalsIgnoreCase("CTR")){

                    value1.add(Double.valueOf(list.get(0).getImpressionCTR()));
                    value2.add(size>1?Double.valueOf(list.get(1).getImpressionCTR()):Double.valueOf(0.0));
                    value3.add(size>2?Double.valueOf(list.get(2).getImpressionCTR()):Double.valueOf(0.0));
                    value4.add(size>3?Double.valueOf(list.get(3).getImpressionCTR()):Double.valueOf(0.0));
                    value5.add(size>4?Double.valueOf(list.get(4).getImpressionCTR()):Double.valueOf(0.0));
                }

                // Collect the names of at most the first five ad units of the day
                int count = unitWiseList.get(i).getReportDetailsList().size()>5?5:unitWiseList.get(i).getReportDetailsList().size();
                for(int k=0; k<count; k++) {
                    String label = list.get(k).getAdUnitName();
                    if (!labels.contains(label))
                        labels.add(unitWiseList.get(i).getReportDetailsList().get(k).getAdUnitName());
                }

            } catch (Exception e) {
                Log.e("ADUNIT", e.getLocalizedMessage());
                // Decrementing i after the removal makes the loop revisit the same index, which
                // now holds the next day, so no day is skipped.
                unitWiseList.remove(i--);
            }
        }

        List<Double> otherValue = new ArrayList<>();

        // Sum the remaining ad units per day; rates are averaged instead
        for (int i=0; i<otherUnitList.size(); i++) {
            try {

                List<ReportDetail> list = otherUnitList.get(i).getReportDetailsList();
                double sum = 0;
                for (int j = 0; j < list.size(); j++) {
                    double amount;

                    if (activity.selectedParam.equalsIgnoreCase("Impressions")) {

                        // Impressions, clicks, requests, eCPM and earnings are strings and go
                        // through the activity's parseNumber; earnings and eCPM are already
                        // divided by one million.
                        amount = activity.parseNumber(list.get(j).getImpressions());

                    } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {

                        amount = activity.parseNumber(list.get(j).geteCPM());

                    } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {

                        amount = activity.parseNumber(list.get(j).getAdClicks());

                    } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {

                        amount = activity.parseNumber(list.get(j).getAdRequests());

                    } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {

                        // Rate fields are taken as stored, already scaled by 100, e.g. a stored
                        // 0.35 arrives here as 35.
                        amount = list.get(j).getMatchRate();

                    } else if (activity.selectedParam.equalsIgnoreCase("Earnings")) {

                        amount = activity.parseNumber(list.get(j).getEstEarnings());

                    }else if(activity.selectedParam.equalsIgnoreCase("Show Rate")){

                        amount = list.get(j).getShowrate();

                    }else if(activity.selectedParam.equalsIgnoreCase("CTR")){

                        amount = list.get(j).getImpressionCTR();
                    }else{

                        // An unrecognised selectedParam contributes 0 for every unit, so the Other
                        // series for that day is 0.
                        amount = 0;
                    }

                    sum+=amount;
                }

                // Rates are averaged rather than summed, e.g. 40 and 60 give 50; list is never
                // empty here because otherUnitList only holds days whose other list had entries.
                if (activity.selectedParam.equalsIgnoreCase("Match Rate") || activity.selectedParam.equalsIgnoreCase("Show Rate") || activity.selectedParam.equalsIgnoreCase("CTR"))
                    sum = sum / list.size();

                otherValue.add(sum);

            } catch (Exception e) {
                // days that cannot be summed are left out
            }
        }

        // The first series is built only when at least one unit name was collected; each later
        // column needs one more name, so with three names only value1 to value3 are drawn.
        if (labels.size() > 0) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < value1.size(); i++) {
                // Each value is rounded through text and parsed back, e.g. 3.14159 becomes "3.14"
                // and then 3.14; x is the value's position in value1, which follows the order of
                // unitWiseList.
                double value = value1.get(i);
                String rounded = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                value = activity.parseNumber(rounded);
                values.add(new Entry(i, (float) value));
            }

            if (value1.size() > 0) {
                // Collections.max throws on an empty list, hence the size check; valueMax ends as the
                // highest value over every drawn series and starts at 0, so negative values never
                // lower it.
                valueMax = Collections.max(value1);
                HashMap<String, String> map = new HashMap<>();
                // Each legend entry is a map with a Name and a hex Color string, which the color
                // adapter receives through activity.legendItems.
                map.put("Name", labels.get(0));
                map.put("Color", "#FFAB00");
                activity.legendItems.add(map);
            }

            // The data set label is empty because the chart's own legend is off; names come from
            // labels and the marker instead.
            LineDataSet dataSet = new LineDataSet("", values);
            dataSet.s0();
            dataSet.setColor(activity.getResources().getColor(R.color.yellow));
            dataSet.setCircleColor(activity.getResources().getColor(R.color.yellow));
            dataSet.setLineWidth(1.3f);
            dataSet.r0();
            dataSet.n0();
            dataSet.h0();
            dataSet.i0();
            dataSet.o0();
            dataSet.g0();
            dataSets.add(dataSet);
        }

        // Second column, built the same way as the first, except that its maximum only raises
        // valueMax and never lowers it.
        if (labels.size() > 1) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < value2.size(); i++) {
                double value = value2.get(i);
                String rounded = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                value = activity.parseNumber(rounded);
                values.add(new Entry(i, (float) value));
            }

            if (value2.size() > 0) {
                double seriesMax = Collections.max(value2);
                if (seriesMax > valueMax)
                    valueMax = seriesMax;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", labels.get(1));
                map.put("Color", "#F44336");
                activity.legendItems.add(map);
            }

            LineDataSet dataSet = new LineDataSet("", values);
            dataSet.s0();
            dataSet.setColor(activity.getResources().getColor(R.color.red));
            dataSet.setCircleColor(activity.getResources().getColor(R.color.red));
            dataSet.setLineWidth(1.3f);
            dataSet.r0();
            dataSet.n0();
            dataSet.h0();
            dataSet.i0();
            dataSet.o0();
            dataSet.g0();
            dataSets.add(dataSet);
        }

        // Third column, same steps; its legend entry takes the third collected name.
        if (labels.size() > 2) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < value3.size(); i++) {
                double value = value3.get(i);
                String rounded = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                value = activity.parseNumber(rounded);
                values.add(new Entry(i, (float) value));
            }
            if (value3.size() > 0) {
                double seriesMax = Collections.max(value3);
                if (seriesMax > valueMax)
                    valueMax = seriesMax;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", labels.get(2));
                map.put("Color", "#00B8D4");
                activity.legendItems.add(map);
            }
            LineDataSet dataSet = new LineDataSet("", values);
            dataSet.s0();
            dataSet.setColor(activity.getResources().getColor(R.color.skyblue));
            dataSet.setCircleColor(activity.getResources().getColor(R.color.skyblue));
            dataSet.setLineWidth(1.3f);
            dataSet.r0();
            dataSet.n0();
            dataSet.h0();
            dataSet.i0();
            dataSet.o0();
            dataSet.g0();
            dataSets.add(dataSet);
        }

        // Fourth column, same steps; it is drawn only when at least four distinct unit names were
        // collected.
        if (labels.size() > 3) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < value4.size(); i++) {
                double value = value4.get(i);
                String rounded = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                value = activity.parseNumber(rounded);
                values.add(new Entry(i, (float) value));
            }
            if (value4.size() > 0) {
                double seriesMax = Collections.max(value4);
                if (seriesMax > valueMax)
                    valueMax = seriesMax;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", labels.get(3));
                map.put("Color", "#6A1B9A");
                activity.legendItems.add(map);
            }
            LineDataSet dataSet = new LineDataSet("", values);
            dataSet.s0();
            dataSet.setColor(activity.getResources().getColor(R.color.purple));
            dataSet.setCircleColor(activity.getResources().getColor(R.color.purple));
            dataSet.setLineWidth(1.3f);
            dataSet.r0();
            dataSet.n0();
            dataSet.h0();
            dataSet.i0();
            dataSet.o0();
            dataSet.g0();
            dataSets.add(dataSet);
        }

        // Fifth and last selected column; any selected units beyond the fifth are neither drawn
        // nor added to Other.
        if (labels.size() > 4) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < value5.size(); i++) {
                double value = value5.get(i);
                String rounded = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                value = activity.parseNumber(rounded);
                values.add(new Entry(i, (float) value));
            }
            if (value5.size() > 0) {
                double seriesMax = Collections.max(value5);
                if (seriesMax > valueMax)
                    valueMax = seriesMax;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", labels.get(4));
                map.put("Color", "#00C853");
                activity.legendItems.add(map);
            }
            LineDataSet dataSet = new LineDataSet("", values);
            dataSet.s0();
            dataSet.setColor(activity.getResources().getColor(R.color.green));
            dataSet.setCircleColor(activity.getResources().getColor(R.color.green));
            dataSet.setLineWidth(1.3f);
            dataSet.r0();
            dataSet.n0();
            dataSet.h0();
            dataSet.i0();
            dataSet.o0();
            dataSet.g0();
            dataSets.add(dataSet);
        }

        // The Other data set is always added, even with no points, while its legend entry depends
        // on otherValue being non-empty.
        ArrayList<Entry> values = new ArrayList<>();

        // The Other values are rounded to two places the same way as the selected-unit series
        // before they become entries.
        for (int i=0; i<otherValue.size(); i++) {
            double value = otherValue.get(i);
            String rounded = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
            value =activity.parseNumber(rounded);
            // Each point sits at the x of its own day in unitWiseList.
            int x = 0;
            while (x < unitWiseList.size() && !unitWiseList.get(x).getDate().equals(otherUnitList.get(i).getDate()))
                x++;
            // A pooled day whose date has no match in unitWiseList, for instance because its
            // selected-unit day was dropped on a parse failure, gets no point.
            if (x < unitWiseList.size())
                values.add(new Entry(x, (float) value));
        }

        // The Other maximum also competes for valueMax, so a large remainder can set the axis top
        // on its own.
        if (otherValue.size() > 0) {
            double seriesMax = Collections.max(otherValue);
            if (seriesMax > valueMax)
                valueMax = seriesMax;
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", "Other");
            map.put("Color", "#7594A3");
            activity.legendItems.add(map);
        }

        // This is always the last data set, after however many selected-unit series were added,
        // which the tap listener relies on when naming the series.
        LineDataSet dataSet = new LineDataSet("", values);
        dataSet.s0();
        dataSet.setColor(activity.getResources().getColor(R.color.blue_grey));
        dataSet.setCircleColor(activity.getResources().getColor(R.color.blue_grey));
        dataSet.setLineWidth(1.3f);
        dataSet.r0();
        dataSet.n0();
        dataSet.h0();
        dataSet.i0();
        dataSet.o0();
        dataSet.g0();
        dataSets.add(dataSet);

        XAxis xAxis = activity.binding.lineChartAppreport.getXAxis();
        xAxis.r();
        xAxis.l();
        // The number of x labels follows value1, the first series, which has one entry per processed
        // selected day.
        xAxis.setLabelCount(value1.size());
        // The x axis starts at 0 because the first day's entry sits at x = 0.
        xAxis.setAxisMinimum(0f);

        xAxis.k();
        YAxis leftAxis = activity.binding.lineChartAppreport.getAxisLeft();

        leftAxis.s();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        // With granularity 1 the left axis labels stay at least one unit apart, so small ranges do
        // not show repeated rounded labels.
        leftAxis.mGranularity=1f;
        leftAxis.mGranularityEnabled=true;
        leftAxis.n();
        leftAxis.r();
        leftAxis.m();
        // AxisValueFormatter is an inner class of the activity, so it is created through the
        // activity instance and can read that activity's state.
        leftAxis.setValueFormatter(activity.new AxisValueFormatter());
        leftAxis.k();

        // Leave at least one step of head room above the highest value
        int steps = (int) (valueMax/leftAxis.getLabelCount());
        leftAxis.setAxisMaximum((int)valueMax + (steps<1?1:steps));

        // Data sets keep the order they were added in: the selected-unit series in labels order,
        // then Other.
        LineData data = new LineData(dataSets);
        activity.binding.lineChartAppreport.setData(data);

        activity.binding.lineChartAppreport.setHighlightPerTapEnabled(true);
        activity.binding.lineChartAppreport.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // This position is used as an index into unitWiseList for the date, so it relies on x
                // positions matching unitWiseList order.
                int index = (int) e.getX();
                // A new marker view is inflated from the popup layout on every tap and replaces
                // the one set before.
                MarkerView marker = new MarkerView(activity, R.layout.popup_graph_values);
                TextView textDate = marker.findViewById(R.id.text_graph_date);
                TextView textName = marker.findViewById(R.id.text_graph_name);
                TextView textValue = marker.findViewById(R.id.text_value);
                String date = "";
                // Data sets are added in labels order with the Other set last, and the name is
                // chosen on that basis; any position at or beyond labels.size() is shown as
                // "Other".
                textName.setText(h.mDataSetIndex<labels.size()?labels.get(h.mDataSetIndex):"Other");

                // Money values get the activity's currencySymbol appended, counts go through
                // NumberFormatter, and rates get a percent sign; an unmatched selectedParam leaves
                // the value text as the layout has it.
                if (activity.selectedParam.equalsIgnoreCase("Earnings"))
                    textValue.setText(e.getY() + activity.currencySymbol);
                else if (activity.selectedParam.equalsIgnoreCase("Impressions"))
                    textValue.setText(NumberFormatter.format(e.getY()));
                else if (activity.selectedParam.equalsIgnoreCase("eCPM"))
                    textValue.setText(e.getY() + activity.currencySymbol);
                else if (activity.selectedParam.equalsIgnoreCase("Clicks"))
                    textValue.setText((NumberFormatter.format(e.getY())));
                else if (activity.selectedParam.equalsIgnoreCase("Network Requests"))
                    textValue.setText((NumberFormatter.format(e.getY())));
                else if (activity.selectedParam.equalsIgnoreCase("Match Rate"))
                    textValue.setText(e.getY()+"%");
                else if (activity.selectedParam.equalsIgnoreCase("Show Rate"))
                    textValue.setText(e.getY()+"%");
                else if (activity.selectedParam.equalsIgnoreCase("CTR"))
                    textValue.setText(e.getY()+"%");

                try {
                    SimpleDateFormat inputFormat, outputFormat;
                    Date pointDate;
                    // Daily periods show one day; the 90-day period shows a range from the
                    // previous point's date to this one, and monthly periods show month and year.
                    if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") || activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {
                        inputFormat = new SimpleDateFormat("yyyyMMdd");
                        outputFormat = new SimpleDateFormat("dd MMM");
                        pointDate = inputFormat.parse(unitWiseList.get(index).getDate());
                        date = outputFormat.format(pointDate);
                        textDate.setText(date);
                    } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {
                        inputFormat = new SimpleDateFormat("yyyyMMdd");
                        outputFormat = new SimpleDateFormat("dd MMM");
                        pointDate = inputFormat.parse(unitWiseList.get(index).getDate());
                        // The first point has no earlier point, so its range starts seven days
                        // before its own date.
                        Date startDate;
                        if (index > 0)
                            startDate = inputFormat.parse(unitWiseList.get(index - 1).getDate());
                        else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(pointDate);
                            cal.add(Calendar.DAY_OF_YEAR, -7);
                            startDate = cal.getTime();
                        }
                        date = outputFormat.format(startDate) + "-" + outputFormat.format(pointDate);
                        textDate.setText(date);
                    } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
                        date = unitWiseList.get(index).getDate();
                        pointDate = monthFormat.parse(date);
                        date = new SimpleDateFormat("MMM yyyy").format(pointDate);
                        textDate.setText(date);
                    }
                }catch(Exception e1){
                    // A parse failure or an index outside unitWiseList only leaves the date text
                    // unset; the marker is still shown.
                    Log.e("MARKER", e1.getLocalizedMessage());
                }
                // The fixed offset moves the popup up and to the left of the tapped point.
                marker.setOffset(-310f,-150f);

                activity.binding.lineChartAppreport.setMarker(marker);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // The color legend is shown only when more than one ad unit is selected; with a single
        // unit the recycler view is hidden.
        if(activity.adUnitIds.size() > 1){
            ColorAdapter adapter = new ColorAdapter(activity, activity.legendItems);
            activity.binding.recyclerGraphParams.setAdapter(adapter);
            activity.binding.recyclerGraphParams.setVisibility(View.VISIBLE);
        }else
            activity.binding.recyclerGraphParams.setVisibility(View.GONE);

        // The progress card is hidden once the chart data, listener and legend are in place.
        activity.binding.progressCardGraph.setVisibility(View.GONE);
    }
}
