package com.ads.earning.activities;

import android.util.DisplayMetrics;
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
import com.github.mikephil.charting.utils.Utils;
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
 * Rebuilds the performance chart, its legend and the value popup from the activity's reports for
 * the current metric and date range. It changes views, so it must run on the UI thread.
 */
public final class PerformanceChartUpdater implements Runnable {

    public final AppPerformanceActivity activity;

    public PerformanceChartUpdater(AppPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each series appends its own legend entry below, so the list must be cleared first or a
        // rerun would duplicate entries.
        activity.legendItems.clear();
        List<DailyReport> nrpt = new ArrayList<>();
        List<DailyReport> orpt = new ArrayList<>();
        List<LineDataSet> dslist = new ArrayList<>();
        activity.binding.lineChartAppreport.invalidate();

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

        List<String> dlist = new ArrayList<>();

        // Split each day's details into the selected ad units and the remaining ones
        for (int a = 0; a < activity.adUnitReports.size(); a++) {
            DailyReport report = (DailyReport) activity.adUnitReports.get(a);
            List<ReportDetail> arlist = report.getReportDetailsList();
            DailyReport dr = new DailyReport();
            DailyReport orp = new DailyReport();
            List<ReportDetail> yl = new ArrayList<>();
            List<ReportDetail> ol = new ArrayList<>();
            dr.setDate(report.getDate());
            // One place per selected ad unit, in the selected order, so each series keeps to one
            // unit; a unit without a row that day counts 0 there.
            for (int b = 0; b < activity.adUnitIds.size(); b++) {
                ReportDetail z = new ReportDetail();
                z.setAdUnitName((String) activity.adUnitNames.get(b));
                z.setImpressions("0");
                z.seteCPM("0");
                z.setEstEarnings("0");
                z.setAdClicks("0");
                z.setAdRequests("0");
                yl.add(z);
            }
            for (int b = 0; b < arlist.size(); b++) {
                ReportDetail r = arlist.get(b);
                ReportDetail d = new ReportDetail();
                d.setAdUnitId(r.getAdUnitId());
                d.setAdUnitName(r.getAdUnitName());
                d.setImpressions(r.getImpressions());
                double rec = activity.parseNumber(r.geteCPM());
                // The incoming value is divided by 1,000,000 and kept as two-decimal text, e.g.
                // "12345678" becomes "12.35"; later readers parse this text back, so it must stay
                // a plain number.
                d.seteCPM(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(rec/1000000));

                rec = activity.parseNumber(r.getEstEarnings()) / 1000000;
                d.setEstEarnings(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(rec));

                d.setAdClicks(r.getAdClicks());
                d.setAdRequests(r.getAdRequests());
                // Rates are scaled by 100 here, so a stored 0.42 becomes 42; the popup later adds
                // "%" to this scaled number, and the Other average works on these scaled copies
                // too.
                d.setMatchRate(r.getMatchRate() * 100);
                d.setShowrate(r.getShowrate() * 100);
                d.setImpressionCTR(r.getImpressionCTR() * 100);

                // Each detail goes to exactly one side: selected ad unit ids are charted
                // individually, everything else is merged into the Other series.
                if (activity.adUnitIds.contains(r.getAdUnitId())) {
                    yl.set(activity.adUnitIds.indexOf(r.getAdUnitId()), d);
                } else
                    ol.add(d);
            }

            // Every day is kept in nrpt while any unit is selected, and in orpt only if it has at
            // least one other unit, so orpt can be shorter than nrpt.
            if (yl.size() > 0) {
                dr.setReportDetailsList(yl);
                nrpt.add(dr);
            }

            if (ol.size() > 0) {
                orp.setDate(report.getDate());
                orp.setReportDetailsList(ol);
                orpt.add(orp);
            }
        }

        // mx collects the largest value across all series and sets the top of the left axis.
        double mx =0;
        List<Double> me1 = new ArrayList<>();
        List<Double> me2 = new ArrayList<>();
        List<Double> me3 = new ArrayList<>();
        List<Double> me4 = new ArrayList<>();
        List<Double> me5 = new ArrayList<>();
        List<String> adlist = new ArrayList<>();

        // Series are filled by position within each day's list, which holds the selected units in
        // the selected order, so column two is the same unit on every day.
        for (int m=0; m<nrpt.size(); m++) {

            try {
                List<ReportDetail> li = nrpt.get(m).getReportDetailsList();

                String dta = "";
                int sze = li.size();
                SimpleDateFormat outformat, informat;

                // Monthly reports carry dates as yyyyMM and all others as yyyyMMdd; a mismatch
                // between range and date text makes parsing fail.
                if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                    informat = new SimpleDateFormat("yyyyMM");
                    outformat = new SimpleDateFormat("MM yyyy");
                } else {
                    informat = new SimpleDateFormat("yyyyMMdd");
                    outformat = new SimpleDateFormat("dd MMMM");
                }

                // A parse failure throws before anything is added for the day, so the catch below
                // drops that day from every series, from dlist and from nrpt together.
                dta = outformat.format(informat.parse(nrpt.get(m).getDate()));

                dlist.add(dta);

                // If the metric matches none of these names, no series value is added although the
                // date label was, so the label and value lists drift apart.
                if (activity.selectedParam.equalsIgnoreCase("Impressions")) {

                    me1.add(Double.valueOf(li.get(0).getImpressions()));
                    // Missing positions get 0, so all five lists gain exactly one entry per
                    // processed day and stay index-aligned with each other.
                    me2.add(sze>1?Double.valueOf(li.get(1).getImpressions()):Double.valueOf(0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getImpressions()):Double.valueOf(0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getImpressions()):Double.valueOf(0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getImpressions()):Double.valueOf(0));

                } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {

                    me1.add(Double.valueOf(li.get(0).geteCPM()));
                    me2.add(sze>1?Double.valueOf(li.get(1).geteCPM()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).geteCPM()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).geteCPM()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).geteCPM()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {

                    me1.add(Double.valueOf(li.get(0).getAdClicks()));
                    me2.add(sze>1?Double.valueOf(li.get(1).getAdClicks()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getAdClicks()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getAdClicks()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getAdClicks()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {

                    me1.add(Double.valueOf(li.get(0).getAdRequests()));
                    me2.add(sze>1?Double.valueOf(li.get(1).getAdRequests()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getAdRequests()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getAdRequests()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getAdRequests()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {

                    me1.add(Double.valueOf(li.get(0).getMatchRate()));
                    me2.add(sze>1?Double.valueOf(li.get(1).getMatchRate()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getMatchRate()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getMatchRate()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getMatchRate()):Double.valueOf(0.0));

                } else if (activity.selectedParam.equalsIgnoreCase("Earnings")) {

                    me1.add(Double.valueOf(li.get(0).getEstEarnings()));
                    me2.add(sze>1?Double.valueOf(li.get(1).getEstEarnings()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getEstEarnings()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getEstEarnings()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getEstEarnings()):Double.valueOf(0.0));

                }else if(activity.selectedParam.equalsIgnoreCase("Show Rate")){

                    me1.add(Double.valueOf(li.get(0).getShowrate()));
                    me2.add(sze>1?Double.valueOf(li.get(1).getShowrate()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getShowrate()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getShowrate()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getShowrate()):Double.valueOf(0.0));
                }else if(activity.selectedParam.equalsIgnoreCase("CTR")){

                    me1.add(Double.valueOf(li.get(0).getImpressionCTR()));
                    me2.add(sze>1?Double.valueOf(li.get(1).getImpressionCTR()):Double.valueOf(0.0));
                    me3.add(sze>2?Double.valueOf(li.get(2).getImpressionCTR()):Double.valueOf(0.0));
                    me4.add(sze>3?Double.valueOf(li.get(3).getImpressionCTR()):Double.valueOf(0.0));
                    me5.add(sze>4?Double.valueOf(li.get(4).getImpressionCTR()):Double.valueOf(0.0));
                }

                // Collect the names of at most the first five ad units of the day
                int h = nrpt.get(m).getReportDetailsList().size()>5?5:nrpt.get(m).getReportDetailsList().size();
                for(int p=0; p<h; p++) {
                    String adname = li.get(p).getAdUnitName();
                    if (!adlist.contains(adname))
                        adlist.add(nrpt.get(m).getReportDetailsList().get(p).getAdUnitName());
                }

            } catch (Exception e) {
                Log.e("ADUNIT", e.getLocalizedMessage());
                nrpt.remove(m--);
            }
        }

        List<Double> ne = new ArrayList<>();

        // Sum the remaining ad units per day; rates are averaged instead
        for (int p=0; p<orpt.size(); p++) {
            try {

                List<ReportDetail> det = orpt.get(p).getReportDetailsList();
                double ss = 0;
                for (int j = 0; j < det.size(); j++) {
                    double qq;

                    if (activity.selectedParam.equalsIgnoreCase("Impressions")) {

                        qq = activity.parseNumber(det.get(j).getImpressions());

                    } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {

                        qq = activity.parseNumber(det.get(j).geteCPM());

                    } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {

                        qq = activity.parseNumber(det.get(j).getAdClicks());

                    } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {

                        qq = activity.parseNumber(det.get(j).getAdRequests());

                    } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {

                        qq = det.get(j).getMatchRate();

                    } else if (activity.selectedParam.equalsIgnoreCase("Earnings")) {

                        qq = activity.parseNumber(det.get(j).getEstEarnings());

                    }else if(activity.selectedParam.equalsIgnoreCase("Show Rate")){

                        qq = det.get(j).getShowrate();

                    }else if(activity.selectedParam.equalsIgnoreCase("CTR")){

                        qq = det.get(j).getImpressionCTR();
                    }else{

                        // An unknown metric contributes 0, so the Other series is then all zeros.
                        qq = 0;
                    }

                    ss+=qq;
                }

                // Rates are averaged rather than summed, e.g. 40 and 60 give 50; det is never
                // empty here because orpt only holds days whose other list had entries.
                if (activity.selectedParam.equalsIgnoreCase("Match Rate") || activity.selectedParam.equalsIgnoreCase("Show Rate") || activity.selectedParam.equalsIgnoreCase("CTR"))
                    ss = ss / det.size();

                ne.add(ss);

            } catch (Exception e) {
                // days that cannot be summed are left out
            }
        }

        if (adlist.size() > 0) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int a = 0; a < me1.size(); a++) {
                double val = me1.get(a);
                // Rounding goes through two-decimal text and back, e.g. 3.14159 becomes "3.14" and
                // then 3.14.
                String vv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
                val = activity.parseNumber(vv);
                values.add(new Entry(a, (float) val));
            }

            // The legend entry is added only when the series has points, but the data set below is
            // added either way.
            if (me1.size() > 0) {
                // Collections.max throws on an empty list, hence the size check; mx ends as the
                // highest value over every drawn series and starts at 0, so negative values never
                // lower it.
                double z = Collections.max(me1);
                mx = z;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", adlist.get(0));
                map.put("Color", "#FFAB00");
                activity.legendItems.add(map);
            }

            LineDataSet set = new LineDataSet("", values);
            set.s0();
            set.setColor(activity.getResources().getColor(R.color.yellow));
            set.setCircleColor(activity.getResources().getColor(R.color.yellow));
            set.setLineWidth(1.3f);
            set.r0();
            set.n0();
            set.h0();
            set.i0();
            DisplayMetrics metrics = Utils.mMetrics;
            set.o0();
            set.g0();
            dslist.add(set);
        }

        if (adlist.size() > 1) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int b = 0; b < me2.size(); b++) {
                double val = me2.get(b);
                String vv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
                val = activity.parseNumber(vv);
                values.add(new Entry(b, (float) val));
            }

            if (me2.size() > 0) {
                double z = Collections.max(me2);
                if (z > mx)
                    mx = z;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", adlist.get(1));
                map.put("Color", "#F44336");
                activity.legendItems.add(map);
            }

            LineDataSet set = new LineDataSet("", values);
            set.s0();
            set.setColor(activity.getResources().getColor(R.color.red));
            set.setCircleColor(activity.getResources().getColor(R.color.red));
            set.setLineWidth(1.3f);
            set.r0();
            set.n0();
            set.h0();
            set.i0();
            DisplayMetrics metrics = Utils.mMetrics;
            set.o0();
            set.g0();
            dslist.add(set);
        }

        if (adlist.size() > 2) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int c = 0; c < me3.size(); c++) {
                double val = me3.get(c);
                String vv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
                val = activity.parseNumber(vv);
                values.add(new Entry(c, (float) val));
            }
            if (me3.size() > 0) {
                double z = Collections.max(me3);
                if (z > mx)
                    mx = z;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", adlist.get(2));
                map.put("Color", "#00B8D4");
                activity.legendItems.add(map);
            }
            LineDataSet set = new LineDataSet("", values);
            set.s0();
            set.setColor(activity.getResources().getColor(R.color.skyblue));
            set.setCircleColor(activity.getResources().getColor(R.color.skyblue));
            set.setLineWidth(1.3f);
            set.r0();
            set.n0();
            set.h0();
            set.i0();
            DisplayMetrics metrics = Utils.mMetrics;
            set.o0();
            set.g0();
            dslist.add(set);
        }

        if (adlist.size() > 3) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int d = 0; d < me4.size(); d++) {
                double val = me4.get(d);
                String vv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
                val = activity.parseNumber(vv);
                values.add(new Entry(d, (float) val));
            }
            if (me4.size() > 0) {
                double z = Collections.max(me4);
                if (z > mx)
                    mx = z;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", adlist.get(3));
                map.put("Color", "#6A1B9A");
                activity.legendItems.add(map);
            }
            LineDataSet set = new LineDataSet("", values);
            set.s0();
            set.setColor(activity.getResources().getColor(R.color.purple));
            set.setCircleColor(activity.getResources().getColor(R.color.purple));
            set.setLineWidth(1.3f);
            set.r0();
            set.n0();
            set.h0();
            set.i0();
            DisplayMetrics metrics = Utils.mMetrics;
            set.o0();
            set.g0();
            dslist.add(set);
        }

        if (adlist.size() > 4) {
            ArrayList<Entry> values = new ArrayList<>();

            for (int e = 0; e < me5.size(); e++) {
                double val = me5.get(e);
                String vv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
                val = activity.parseNumber(vv);
                values.add(new Entry(e, (float) val));
            }
            if (me5.size() > 0) {
                double z = Collections.max(me5);
                if (z > mx)
                    mx = z;
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", adlist.get(4));
                map.put("Color", "#00C853");
                activity.legendItems.add(map);
            }
            LineDataSet set = new LineDataSet("", values);
            set.s0();
            set.setColor(activity.getResources().getColor(R.color.green));
            set.setCircleColor(activity.getResources().getColor(R.color.green));
            set.setLineWidth(1.3f);
            set.r0();
            set.n0();
            set.h0();
            set.i0();
            DisplayMetrics metrics = Utils.mMetrics;
            set.o0();
            set.g0();
            dslist.add(set);
        }

        // The Other data set is always added, even with no points, while its legend entry depends
        // on ne being non-empty.
        ArrayList<Entry> values = new ArrayList<>();

        for (int f=0; f<ne.size(); f++) {
            double val = ne.get(f);
            String vv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
            val =activity.parseNumber(vv);
            // Each point sits at the x of its own day in nrpt.
            int x = 0;
            while (x < nrpt.size() && !nrpt.get(x).getDate().equals(orpt.get(f).getDate()))
                x++;
            if (x < nrpt.size())
                values.add(new Entry(x, (float) val));
        }

        if (ne.size() > 0) {
            double z = Collections.max(ne);
            if (z > mx)
                mx = z;
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", "Other");
            map.put("Color", "#7594A3");
            activity.legendItems.add(map);
        }

        LineDataSet set = new LineDataSet("", values);
        set.s0();
        set.setColor(activity.getResources().getColor(R.color.blue_grey));
        set.setCircleColor(activity.getResources().getColor(R.color.blue_grey));
        set.setLineWidth(1.3f);
        set.r0();
        set.n0();
        set.h0();
        set.i0();
        DisplayMetrics metrics = Utils.mMetrics;
        set.o0();
        set.g0();
        dslist.add(set);

        XAxis xAxis = activity.binding.lineChartAppreport.getXAxis();
        xAxis.r();
        xAxis.l();
        // The number of x labels follows me1, the first series, which has one entry per processed
        // selected day.
        xAxis.setLabelCount(me1.size());
        xAxis.setAxisMinimum(0f);

        xAxis.k();
        YAxis leftAxis = activity.binding.lineChartAppreport.getAxisLeft();

        leftAxis.s();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.mGranularity=1f;
        leftAxis.mGranularityEnabled=true;
        leftAxis.n();
        leftAxis.r();
        leftAxis.m();
        leftAxis.setValueFormatter(activity.new AxisValueFormatter());
        leftAxis.k();

        // Leave at least one step of head room above the highest value
        int v = (int) (mx/leftAxis.getLabelCount());
        leftAxis.setAxisMaximum((int)mx + (v<1?1:v));

        LineData data = new LineData(dslist);
        activity.binding.lineChartAppreport.setData(data);

        activity.binding.lineChartAppreport.setHighlightPerTapEnabled(true);
        activity.binding.lineChartAppreport.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // This position is used as an index into nrpt for the date, so it relies on x
                // positions matching nrpt order.
                int dpos = (int) e.getX();
                MarkerView mv = new MarkerView(activity, R.layout.popup_graph_values);
                TextView text_graph_date = mv.findViewById(R.id.text_graph_date);
                TextView text_graph_name = mv.findViewById(R.id.text_graph_name);
                TextView text_value = mv.findViewById(R.id.text_value);
                String date = "";
                // Data sets are added in adlist order with the Other set last, and the name is
                // chosen on that basis; any position at or beyond adlist.size() is shown as
                // "Other".
                text_graph_name.setText(h.mDataSetIndex<adlist.size()?adlist.get(h.mDataSetIndex):"Other");

                if (activity.selectedParam.equalsIgnoreCase("Earnings"))
                    text_value.setText(e.getY() + activity.currencySymbol);
                else if (activity.selectedParam.equalsIgnoreCase("Impressions"))
                    text_value.setText(NumberFormatter.format(e.getY()));
                else if (activity.selectedParam.equalsIgnoreCase("eCPM"))
                    text_value.setText(e.getY() + activity.currencySymbol);
                else if (activity.selectedParam.equalsIgnoreCase("Clicks"))
                    text_value.setText((NumberFormatter.format(e.getY())));
                else if (activity.selectedParam.equalsIgnoreCase("Network Requests"))
                    text_value.setText((NumberFormatter.format(e.getY())));
                else if (activity.selectedParam.equalsIgnoreCase("Match Rate"))
                    text_value.setText(e.getY()+"%");
                else if (activity.selectedParam.equalsIgnoreCase("Show Rate"))
                    text_value.setText(e.getY()+"%");
                else if (activity.selectedParam.equalsIgnoreCase("CTR"))
                    text_value.setText(e.getY()+"%");

                try {
                    SimpleDateFormat informat, outf;
                    Date dd;
                    if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") || activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {
                        informat = new SimpleDateFormat("yyyyMMdd");
                        outf = new SimpleDateFormat("dd MMM");
                        dd = informat.parse(nrpt.get(dpos).getDate());
                        date = outf.format(dd);
                        text_graph_date.setText(date);
                    } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {
                        informat = new SimpleDateFormat("yyyyMMdd");
                        outf = new SimpleDateFormat("dd MMM");
                        dd = informat.parse(nrpt.get(dpos).getDate());
                        Date ft;
                        // For the 90-day range the popup shows a span from the previous point's
                        // date to this one; the first point has no predecessor and uses seven days
                        // before its own date.
                        if (dpos > 0)
                            ft = informat.parse(nrpt.get(dpos - 1).getDate());
                        else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dd);
                            cal.add(Calendar.DAY_OF_YEAR, -7);
                            ft = cal.getTime();
                        }
                        date = outf.format(ft) + "-" + outf.format(dd);
                        text_graph_date.setText(date);
                    } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                        SimpleDateFormat dpateformat = new SimpleDateFormat("yyyyMM");
                        date = nrpt.get(dpos).getDate();
                        dd = dpateformat.parse(date);
                        date = new SimpleDateFormat("MMM yyyy").format(dd);
                        text_graph_date.setText(date);
                    }
                }catch(Exception e1){
                    Log.e("MARKER", e1.getLocalizedMessage());
                }
                mv.setOffset(-310f,-150f);

                activity.binding.lineChartAppreport.setMarker(mv);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // The legend list is shown only when more than one ad unit is selected, even if an Other
        // entry exists.
        if(activity.adUnitIds.size() > 1){
            ColorAdapter adapter = new ColorAdapter(activity, activity.legendItems);
            activity.binding.recyclerGraphParams.setAdapter(adapter);
            activity.binding.recyclerGraphParams.setVisibility(View.VISIBLE);
        }else
            activity.binding.recyclerGraphParams.setVisibility(View.GONE);

        // The loading view is hidden only at the end, so an exception escaping earlier leaves it
        // visible.
        activity.binding.progressCardGraph.setVisibility(View.GONE);
    }
}
