/*
 * Shows one app's ad performance for a chosen period: a card of totals and rates, and a line chart
 * of one metric, broken down by ad unit or by country. Picking a period, app or metric leads to
 * report requests through MediationReportManager, and onSuccess handles each result by its tag.
 * The earnings summary arrives first and then asks for the breakdown of the selected tab.
 * Breakdown rows are grouped by date into adUnitReports or countryReports, which the graph and
 * summary methods read along with selectedParam, selectedAdUnitId, selectedCountry and
 * selectedPeriod. The screen also loads a native ad after each ad unit breakdown and an
 * interstitial at start, and both are skipped when the isDashProActive setting is on.
 */
package com.ads.earning.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextview;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.client.ClientRegistry;
import com.google.android.gms.ads.internal.client.FallbackNativeAdListener;
import com.google.android.gms.ads.internal.client.NativeAdLoader;
import com.google.android.gms.ads.internal.client.NativeAdLoaderBuilder;
import com.google.android.gms.ads.internal.client.NativeAdLoaderBuilderCall;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.listeners.PerformanceAdRequestsComparator;
import app.listeners.MatchRateComparator;
import app.listeners.PerformanceEstEarningsComparator;
import app.listeners.ShowRateComparator;
import app.listeners.ImpressionCtrComparator;
import app.listeners.ImpressionsComparator;
import app.listeners.AdUnitEcpmComparator;
import app.listeners.ECPMComparator;
import app.listeners.AdClicksComparator;
import app.listeners.AdRequestsRowComparator;
import app.listeners.CountryMatchRateComparator;
import app.listeners.EstEarningsComparator;
import app.listeners.ReportTabSelectedListener;
import app.listeners.CountryShowRateComparator;
import app.listeners.CountryCtrComparator;
import app.listeners.MainSearchTextWatcher;
import app.listeners.SearchClearListener;
import app.listeners.SecondarySearchTextWatcher;
import app.listeners.SearchBarClearListener;
import app.listeners.ReportSearchTextWatcher;
import app.listeners.SearchFieldClearListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.InterstitialLoadCallback;
import app.listeners.PerformanceChartMarker;
import app.listeners.PerformanceGraphListener;
import app.listeners.AdUnitImpressionsComparator;
import app.listeners.AdUnitClicksComparator;

import app.earning.ui.AppSpinnerAdapter;
import app.earning.ui.SpinnerAppAdapter;
import app.earning.ui.StringListAdapter;
import app.earning.ui.AppAdapter;

import app.binding.AppPerformanceBinding;

import app.auth.AnalyticsLogger;
import app.auth.MediationReportManager;

import app.model.DailyReport;
import app.model.ReportDetail;
import app.model.ReportData;
import app.model.DashboardData;
import app.model.ReportRow;

import app.report.net.ReportCallback;
import config.AppConfig;
import callbacks.ActivityCallback;
import callbacks.ItemSelectionListener;
import callbacks.AppSelectionListener;
import callbacks.ReportSelectCallback;
import util.NumberFormatter;

/**
 * The activity is its own listener for report results, view clicks and the app, ad unit, country
 * and metric pickers, so all of these callbacks read and write the same fields below. The earnings
 * request always comes before the breakdown request, so the figures card is filled before the
 * chart.
 */
public class AppPerformanceActivity extends AppCompatActivity implements ReportCallback, View.OnClickListener, ActivityCallback, AppSelectionListener, ItemSelectionListener, ReportSelectCallback {
    /**
     * Set only in onCreate, and only once every required view has been found. Every other method
     * reaches its views through it, so none of them may run before onCreate has bound the layout.
     */
    public AppPerformanceBinding binding;
    /**
     * Each show*Dialog method creates a new Dialog and stores it here. onAdUnitSelected,
     * onCountrySelected, onAppSelected and onParamSelected call methods on these fields without a
     * null check, so each of them needs its dialog to have been shown first.
     */
    public Dialog appDialog, adUnitDialog, countryDialog, medParamsDialog;
    /**
     * Both come from the intent extras in onCreate and are replaced in onAppSelected. appId goes
     * into every report spec that this class builds.
     */
    public String appName = "", appId = "";
    /**
     * Never assigned in this class. The two back handlers show it only after the 15-second and
     * eligibility checks pass.
     */
    public InterstitialAd interstitialAd;
    /**
     * currencySymbol is set in onCreate from the configured currency code. selectedParam is one of
     * the paramNames strings, or empty until the first breakdown sets it to "Earnings". An empty
     * selectedAdUnitId or selectedCountry means all units or all countries, and selectedCountry
     * holds a country name, not an id. selectedPeriod is one of the four period keys used by
     * onClick.
     */
    public String currencySymbol = "", selectedParam = "", selectedAdUnitId = "", selectedPeriod = "", selectedCountry = "";
    /**
     * Both are null until the first breakdown result of their kind arrives, and each later result
     * replaces the whole list. Each holds one DailyReport per distinct date, in the order in which
     * dates first appear in the rows. onParamSelected and onClick test these fields for null
     * before they use them.
     */
    public ArrayList adUnitReports, countryReports;
    /**
     * This class only reads it. When it is true, no native ad is requested and the ad template is
     * made visible.
     */
    public boolean adsSuppressed = false;
    /**
     * This class only reads it. It must be true, together with the 15-second gap, for either back
     * handler to show the interstitial.
     */
    public boolean interstitialEligible = false;
    /**
     * Taken from static instance fields, so these are the same objects every other user of those
     * fields sees at that moment.
     */
    public MediationReportManager reportManager = MediationReportManager.instance;
    public AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
    /**
     * Supplies the earnings, ad unit and country rows and the ad unit and country pick lists that
     * onSuccess, the summaries and the pickers read.
     */
    public ReportData reportData = ReportData.getInstance();
    public AppConfig appConfig = AppConfig.instance;
    /**
     * appNames and appIds are parallel lists filled in onCreate. The entry at position i in one
     * belongs to the entry at position i in the other, and onAppSelected reads both with the same
     * position.
     */
    public ArrayList appNames = new ArrayList<>();
    public ArrayList appIds = new ArrayList<>();
    /**
     * Filled by buildAdUnitSummary with at most five entries, taken after sorting, and cleared at
     * the start of each call.
     */
    public ArrayList adUnitIds = new ArrayList<>();
    public ArrayList adUnitNames = new ArrayList<>();
    public ArrayList adRequestsList = new ArrayList<>();
    /**
     * Filled by buildCountrySummary with at most five country names, taken after sorting.
     */
    public ArrayList countryNames = new ArrayList<>();
    public ArrayList countriesList = new ArrayList<>();
    /**
     * The source of the app names and ids that onCreate copies into appNames and appIds.
     */
    public DashboardData dashboardData = DashboardData.getInstance();
    /**
     * Filled in onCreate. Picker positions index into this list, and its strings must match,
     * ignoring case, the names compared in the graph, summary and formatter code.
     */
    public ArrayList paramNames = new ArrayList();
    /** The chart legend's rows: "Name" and "Color" (hex) of each charted line. */
    public ArrayList<HashMap<String, String>> legendItems = new ArrayList<>();

    /**
     * Charts one value per DailyReport for the ad unit in selectedAdUnitId. Each day is reduced to
     * a single number for param, the chart is reset and styled, and the Y axis top is derived from
     * the largest value. The values are then added as indexed entries. For a param outside the
     * eight known names, no day adds a value.
     */
    public final void showAdUnitGraph(String param, List<DailyReport> reports) {
        ArrayList<Double> dailyValues = new ArrayList<>();
        ArrayList<String> dateLabels = new ArrayList<>();
        dailyValues.clear();

        // One pass per day. A day whose parsing throws is skipped by the catch at the end, along
        // with any later steps for that day.
        for (int i = 0; i < reports.size(); i++) {
            // the values are taken per day
            double totalImpressions = 0, ecpm = 0, adClicks = 0, adRequests = 0, estEarnings = 0, matchRate = 0, showRate = 0, ctr = 0;
            try {
                // Details match the selected unit by id, ignoring case. Values are assigned, not
                // summed, so when several details of a day match, the last one gives that day's
                // value.
                for (int k = 0; k < reports.get(i).getReportDetailsList().size(); k++) {
                    ReportDetail detail = reports.get(i).getReportDetailsList().get(k);
                    if (detail.getAdUnitId().equalsIgnoreCase(selectedAdUnitId)) {
                        if (param.equalsIgnoreCase("Impressions")) {
                            // parseNumber reads the text with US number rules and gives 0 for null
                            // or unreadable text, so a missing figure charts as 0.
                            totalImpressions = parseNumber(detail.getImpressions());
                        } else if (param.equalsIgnoreCase("eCPM")) {
                            // eCPM and earnings are divided by 1,000,000, so a raw 1250000 charts
                            // as 1.25.
                            ecpm = parseNumber(detail.geteCPM()) / 1000000;
                        } else if (param.equalsIgnoreCase("Clicks")) {
                            // A clicks value that is not a whole number throws
                            // NumberFormatException, and the catch below swallows it, so that day
                            // adds nothing.
                            adClicks = Integer.parseInt(detail.getAdClicks());
                        } else if (param.equalsIgnoreCase("Network Requests")) {
                            adRequests = parseNumber(detail.getAdRequests());
                        } else if (param.equalsIgnoreCase("Match Rate")) {
                            // The rates arrive as fractions and are charted as percentages, so
                            // 0.42 becomes 42.
                            matchRate = detail.getMatchRate() * 100;
                        } else if (param.equalsIgnoreCase("Earnings")) {
                            estEarnings = parseNumber(detail.getEstEarnings()) / 1000000;
                        } else if (param.equalsIgnoreCase("Show Rate")) {
                            showRate = detail.getShowrate() * 100;
                        } else if (param.equalsIgnoreCase("CTR")) {
                            ctr = detail.getImpressionCTR() * 100;
                        }
                    }
                }

                // Only this chain adds to dailyValues, so exactly one value is added per
                // successfully parsed day for a known param.
                if (param.equalsIgnoreCase("Impressions")) {
                    dailyValues.add(totalImpressions);
                } else if (param.equalsIgnoreCase("eCPM")) {
                    dailyValues.add(ecpm);
                } else if (param.equalsIgnoreCase("Clicks")) {
                    dailyValues.add(adClicks);
                } else if (param.equalsIgnoreCase("Network Requests")) {
                    dailyValues.add(adRequests);
                } else if (param.equalsIgnoreCase("Match Rate")) {
                    if (selectedAdUnitId.equalsIgnoreCase(""))
                        matchRate = matchRate / reports.size();
                    dailyValues.add(matchRate);
                } else if (param.equalsIgnoreCase("Earnings")) {
                    dailyValues.add(estEarnings);
                } else if (param.equalsIgnoreCase("Show Rate")) {
                    if (selectedAdUnitId.equalsIgnoreCase(""))
                        showRate = showRate / reports.size();
                    dailyValues.add(showRate);
                } else if (param.equalsIgnoreCase("CTR")) {
                    if (selectedAdUnitId.equalsIgnoreCase(""))
                        ctr = ctr / reports.size();
                    dailyValues.add(ctr);
                }

                // Twelve-month reports carry month keys in "yyyyMM" form, shown as "MM yyyy". All
                // other periods carry day keys in "yyyyMMdd" form, shown as "dd MMMM".
                if (selectedPeriod.equalsIgnoreCase("last_12_months")) {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMM");
                    SimpleDateFormat outFormat = new SimpleDateFormat("MM yyyy");
                    dateLabels.add(outFormat.format(inputFormat.parse(reports.get(i).getDate())));
                } else {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat outFormat = new SimpleDateFormat("dd MMMM");
                    dateLabels.add(outFormat.format(inputFormat.parse(reports.get(i).getDate())));
                }

            } catch (Exception e) {

            }
        }

        // The chart is cleared before it is restyled, so no data set from an earlier metric or
        // selection remains drawn.
        binding.lineChartAppreport.invalidate();
        binding.lineChartAppreport.clear();
        binding.lineChartAppreport.setElevation(0);

        // Users can pinch, drag and scale to read days closely on long periods such as 90 days.
        binding.lineChartAppreport.setPinchZoom(true);
        binding.lineChartAppreport.setTouchEnabled(true);
        binding.lineChartAppreport.setScaleEnabled(true);

        // Keeps the first and last X labels inside the chart bounds.
        binding.lineChartAppreport.getXAxis().mAvoidFirstLastClipping = true;

        // The single line needs no legend or description, and only the left axis is drawn, in
        // black text.
        binding.lineChartAppreport.getLegend().mEnabled = false;
        binding.lineChartAppreport.getDescription().mEnabled = false;
        binding.lineChartAppreport.getAxisRight().mEnabled = false;
        binding.lineChartAppreport.getAxisLeft().mTextColor = getResources().getColor(R.color.text_color_black);

        XAxis xAxis = binding.lineChartAppreport.getXAxis();

        xAxis.mPosition = 2;
        // X labels are turned off, so dates are never drawn on the axis.
        xAxis.mDrawLabels = false;

        // One label slot per day, and the axis starts at 0 to match the index of the first entry.
        xAxis.setLabelCount(dailyValues.size());
        xAxis.setAxisMinimum(0f);
        xAxis.mDrawGridLines = false;


        YAxis leftAxis = binding.lineChartAppreport.getAxisLeft();
        // The formatter reads selectedParam each time a label is drawn, so the Y labels follow the
        // metric shown.
        leftAxis.mAxisValueFormatter = new AxisValueFormatter2();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.F = false;
        leftAxis.u = false;
        leftAxis.mDrawGridLines = false;
        // A granularity of 1 keeps Y labels at least one unit apart, so small values do not repeat
        // the same integer label.
        leftAxis.mGranularity = 1f;
        leftAxis.mGranularityEnabled = true;

        // The top of the axis is the largest value plus one label step. With a label count of 6
        // and a maximum of 45, steps is 7 and the axis ends at 52. With a maximum of 3.6, steps is
        // raised to 1 and the top is 3 + 1 = 4.
        double max = Collections.max(dailyValues);
        int steps = (int) (max / leftAxis.mLabelCount);
        if (steps < 1) {
            steps = 1;
        }
        int maximum = (int) max + steps;
        leftAxis.setAxisMaximum(maximum);


        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dailyValues.size(); i++) {
            // Rounds to two decimals by formatting and parsing back. US symbols make sure the
            // decimal dot is the one parseNumber's US parser expects, so 3.14159 becomes "3.14"
            // and then 3.14 whatever the device locale.
            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double val = parseNumber(format.format(dailyValues.get(i)));
            String label = dateLabels.get(i);
            label = label.substring(0, label.indexOf(" "));
            // The x value is the day's index, not its date. The date labels stay in dateLabels, and
            // the selection listener receives the same report list to map an index back to its
            // day.
            values.add(new Entry(i, (float) val));
        }
        // A single unnamed data set is used, since the legend is off.
        LineDataSet lineDataSet = new LineDataSet("", values);
        // A plain teal line is drawn with no point circles, no fill and no value text over the
        // points.
        lineDataSet.mDrawCircles = false;

        lineDataSet.setColor(getResources().getColor(R.color.teal_700));
        lineDataSet.setCircleColor(getResources().getColor(R.color.teal_700));

        lineDataSet.setLineWidth(1f);
        lineDataSet.mDrawCircleHole = false;

        lineDataSet.mDrawFilled = false;
        lineDataSet.mFormLineWidth = 5f;
        lineDataSet.mFormSize = 4f;
        lineDataSet.mFillColor = Color.WHITE;

        lineDataSet.mDrawValues = false;

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);


        // The listener gets this activity and the same report list, so a tapped entry index can be
        // matched to its DailyReport.
        binding.lineChartAppreport.setData(data);
        binding.lineChartAppreport.setOnChartValueSelectedListener(new PerformanceChartMarker(this, reports));

        // Once a chart is drawn, the graph progress overlay and the recyclerGraphParams view are
        // hidden.
        binding.recyclerGraphParams.setVisibility(View.GONE);
        binding.progressCardGraph.setVisibility(View.GONE);
    }

    /**
     * Handles a pick from the ad unit dialog. position indexes reportData.getAdUnitsList(), where
     * position 0 is taken as "All".
     */
    @Override
    public final void onAdUnitSelected(int position) {
        // The dialog is dismissed before the work below, so it is not left open while the chart
        // redraws.
        if (adUnitDialog.isShowing()) {
            adUnitDialog.dismiss();
        }
        // A specific unit stores its "Id" for showAdUnitGraph to match against each detail, and
        // its "Name" for the label.
        if (position != 0) {
            binding.textSelectedUnit.setText(reportData.getAdUnitsList().get(position).get("Name"));
            selectedAdUnitId = reportData.getAdUnitsList().get(position).get("Id");
            showAdUnitGraph(selectedParam, adUnitReports);
        } else if (position == 0) {
            // Going back to "All" rebuilds the ranked summary, so adUnitIds and adUnitNames are
            // filled before the posted task runs.
            selectedAdUnitId = "";
            buildAdUnitSummary();
            // The redraw is posted to the current thread's looper, so it runs after this method
            // returns. It clears the chart, then runs a PerformanceChartUpdater built on this
            // activity.
            new Handler().post(() -> {
                binding.lineChartAppreport.invalidate();
                binding.lineChartAppreport.clear();
                new PerformanceChartUpdater(this).run();
            });
            binding.textSelectedUnit.setText("All");
        }
    }

    /**
     * Country counterpart of showAdUnitGraph. It matches details by country name instead of ad
     * unit id, reads dates as showAdUnitGraph does, and uses AxisValueFormatter and
     * PerformanceGraphListener.
     */
    public final void showCountryGraph(String param, List<DailyReport> reports) {
        ArrayList<Double> dailyValues = new ArrayList<>();
        ArrayList<String> dateLabels = new ArrayList<>();
        dailyValues.clear();

        for (int i = 0; i < reports.size(); i++) {
            // the values are taken per day
            double totalImpressions = 0, ecpm = 0, adClicks = 0, adRequests = 0, estEarnings = 0, matchRate = 0, showRate = 0, ctr = 0;
            try {
                for (int k = 0; k < reports.get(i).getReportDetailsList().size(); k++) {
                    ReportDetail detail = reports.get(i).getReportDetailsList().get(k);
                    // Unlike the ad unit graph, details are matched by country name, ignoring
                    // case, because selectedCountry stores the entry's "Name".
                    if (detail.getCountry().equalsIgnoreCase(selectedCountry)) {
                        if (param.equalsIgnoreCase("Impressions")) {
                            totalImpressions = parseNumber(detail.getImpressions());
                        } else if (param.equalsIgnoreCase("eCPM")) {
                            ecpm = parseNumber(detail.geteCPM()) / 1000000;
                        } else if (param.equalsIgnoreCase("Clicks")) {
                            adClicks = Integer.parseInt(detail.getAdClicks());
                        } else if (param.equalsIgnoreCase("Network Requests")) {
                            adRequests = parseNumber(detail.getAdRequests());
                        } else if (param.equalsIgnoreCase("Match Rate")) {
                            matchRate = detail.getMatchRate() * 100;
                        } else if (param.equalsIgnoreCase("Earnings")) {
                            estEarnings = parseNumber(detail.getEstEarnings()) / 1000000;
                        } else if (param.equalsIgnoreCase("Show Rate")) {
                            showRate = detail.getShowrate() * 100;
                        } else if (param.equalsIgnoreCase("CTR")) {
                            ctr = detail.getImpressionCTR() * 100;
                        }
                    }
                }

                if (param.equalsIgnoreCase("Impressions")) {
                    dailyValues.add(totalImpressions);
                } else if (param.equalsIgnoreCase("eCPM")) {
                    dailyValues.add(ecpm);
                } else if (param.equalsIgnoreCase("Clicks")) {
                    dailyValues.add(adClicks);
                } else if (param.equalsIgnoreCase("Network Requests")) {
                    dailyValues.add(adRequests);
                } else if (param.equalsIgnoreCase("Match Rate")) {
                    if (selectedCountry.equalsIgnoreCase(""))
                        matchRate = matchRate / countryReports.size();
                    dailyValues.add(matchRate);
                } else if (param.equalsIgnoreCase("Earnings")) {
                    dailyValues.add(estEarnings);
                } else if (param.equalsIgnoreCase("Show Rate")) {
                    if (selectedCountry.equalsIgnoreCase(""))
                        showRate = showRate / countryReports.size();
                    dailyValues.add(showRate);
                } else if (param.equalsIgnoreCase("CTR")) {
                    if (selectedCountry.equalsIgnoreCase(""))
                        ctr = ctr / countryReports.size();
                    dailyValues.add(ctr);
                }

                // The same two date formats as the ad unit graph, picked by the period in a single
                // step.
                SimpleDateFormat inputFormat = new SimpleDateFormat(selectedPeriod.equalsIgnoreCase("last_12_months") ? "yyyyMM" : "yyyyMMdd");
                SimpleDateFormat outFormat = new SimpleDateFormat(selectedPeriod.equalsIgnoreCase("last_12_months") ? "MM yyyy" : "dd MMMM");
                dateLabels.add(outFormat.format(inputFormat.parse(reports.get(i).getDate())));

            } catch (Exception e) {

            }
        }

        binding.lineChartAppreport.invalidate();
        binding.lineChartAppreport.clear();
        binding.lineChartAppreport.setElevation(0);

        binding.lineChartAppreport.setPinchZoom(true);
        binding.lineChartAppreport.setTouchEnabled(true);
        binding.lineChartAppreport.setScaleEnabled(true);

        binding.lineChartAppreport.getXAxis().mAvoidFirstLastClipping = true;

        binding.lineChartAppreport.getLegend().mEnabled = false;
        binding.lineChartAppreport.getDescription().mEnabled = false;
        binding.lineChartAppreport.getAxisRight().mEnabled = false;
        binding.lineChartAppreport.getAxisLeft().mTextColor = getResources().getColor(R.color.text_color_black);

        XAxis xAxis = binding.lineChartAppreport.getXAxis();

        xAxis.mPosition = 2;
        xAxis.mDrawLabels = false;

        xAxis.setLabelCount(dailyValues.size());
        xAxis.setAxisMinimum(0f);
        xAxis.mDrawGridLines = false;


        YAxis leftAxis = binding.lineChartAppreport.getAxisLeft();
        // The country chart uses AxisValueFormatter, which follows the same rules as
        // AxisValueFormatter2.
        leftAxis.mAxisValueFormatter = new AxisValueFormatter();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.F = false;
        leftAxis.u = false;
        leftAxis.mDrawGridLines = false;
        leftAxis.mGranularity = 1f;
        leftAxis.mGranularityEnabled = true;

        // The same axis-top rule as in showAdUnitGraph: the largest value plus that value divided
        // by the label count, at least 1.
        double max = Collections.max(dailyValues);
        int steps = (int) (max / leftAxis.mLabelCount);
        if (steps < 1) {
            steps = 1;
        }
        int maximum = (int) max + steps;
        leftAxis.setAxisMaximum(maximum);

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < dailyValues.size(); i++) {
            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double val = parseNumber(format.format(dailyValues.get(i)));
            String label = dateLabels.get(i);
            label = label.substring(0, label.indexOf(" "));
            values.add(new Entry(i, (float) val));
        }
        LineDataSet lineDataSet = new LineDataSet("", values);
        lineDataSet.mDrawCircles = false;

        lineDataSet.setColor(getResources().getColor(R.color.teal_700));
        lineDataSet.setCircleColor(getResources().getColor(R.color.teal_700));

        lineDataSet.setLineWidth(1f);
        lineDataSet.mDrawCircleHole = false;

        lineDataSet.mDrawFilled = false;
        lineDataSet.mFormLineWidth = 5f;
        lineDataSet.mFormSize = 4f;
        lineDataSet.mFillColor = Color.WHITE;

        lineDataSet.mDrawValues = false;

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);


        binding.lineChartAppreport.setData(data);
        // PerformanceGraphListener gets this activity and the country report list, so selections
        // can be matched to days.
        binding.lineChartAppreport.setOnChartValueSelectedListener(new PerformanceGraphListener(this, reports));

        binding.recyclerGraphParams.setVisibility(View.GONE);
        binding.progressCardGraph.setVisibility(View.GONE);
    }

    /**
     * Handles a pick from the metric dialog. It needs medParamsDialog to have been created by
     * showMedParamsDialog, and position indexes paramNames.
     */
    @Override
    public final void onParamSelected(int position) {
        medParamsDialog.dismiss();
        selectedParam = (String) paramNames.get(position);
        binding.textSelectedParam.setText((String) paramNames.get(position));
        // Before the tab's first breakdown result there is nothing to redraw; that result charts
        // the chosen parameter.
        if ((binding.tabsAppReports.getSelectedTabPosition() == 0 ? adUnitReports : countryReports) == null)
            return;
        // Tab 0 is the ad unit breakdown. With no unit or country selected, the ranked summary is
        // rebuilt and the chart is redrawn on a posted task. Otherwise the single selection is
        // charted again for the new metric.
        if (binding.tabsAppReports.getSelectedTabPosition() == 0) {
            if (selectedAdUnitId.equalsIgnoreCase("")) {
                buildAdUnitSummary();

                new Handler().post(() -> {
                    binding.lineChartAppreport.invalidate();
                    binding.lineChartAppreport.clear();
                    new PerformanceChartUpdater(this).run();
                });

            } else {
                showAdUnitGraph(selectedParam, adUnitReports);
            }
        } else {
            if (selectedCountry.equalsIgnoreCase("")) {
                buildCountrySummary();
                new Handler().post(() -> {
                    binding.lineChartAppreport.invalidate();
                    binding.lineChartAppreport.clear();
                    // The country side uses PerformanceChartRunnable, where the ad unit side uses
                    // PerformanceChartUpdater, and both are given this activity.
                    new PerformanceChartRunnable(this).run();
                });

            } else {
                showCountryGraph(selectedParam, countryReports);
            }
        }
    }

    /**
     * A failed request hides the progress overlays, so the screen stops waiting for it.
     */
    @Override
    public final void onError(String error, String tag) {
        // Both overlays are hidden whatever the tag or error text, so the figures and chart from
        // the last success stay on screen.
        binding.progressCardEarnings.setVisibility(View.GONE);
        binding.progressCardGraph.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(final String tag) {
        // The tag's hashCode picks a candidate case and equals() confirms it, so a hash collision
        // cannot pick the wrong branch. Each hash constant must stay the hashCode of the string in
        // the same case; renaming a tag means updating both. Any other tag leaves kind at 65535,
        // matches none of the branches below and is ignored.
        char kind = 65535;
        switch (tag.hashCode()) {
            case -960149684:
                if (tag.equals("tag_app_report_countries")) {
                    kind = 0;
                    break;
                }
                break;
            case -388146236:
                if (tag.equals("tag_app_report_adunits")) {
                    kind = 1;
                    break;
                }
                break;
            case 780238097:
                if (tag.equals("tag_app_report_earnings")) {
                    kind = 2;
                    break;
                }
                break;
        }
        // kind is 0 for country rows, 1 for ad unit rows and 2 for the earnings summary. Earnings
        // always arrive first: every request in this class asks for "tag_app_report_earnings", and
        // only that branch asks for the per-unit or per-country breakdown.
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    // Every row of the earnings list is added into running totals, and the rate
                    // fields are summed as raw fractions for averaging below.
                    double estEarnings = 0, ecpm = 0, matchRate = 0, totalImpressions =
                            0, adClicks = 0, ctr = 0, showRate = 0, adRequests = 0;

                    for (int k = 0; k < reportData.getAppReportEarningsList().size(); k++) {
                        ReportRow row = reportData.getAppReportEarningsList().get(k);

                        estEarnings = estEarnings + parseNumber(row.getEstimatedEarnings());
                        ecpm = ecpm + parseNumber(row.geteCPM());
                        adRequests = adRequests + parseNumber(row.getAdRequests());
                        totalImpressions = totalImpressions + parseNumber(row.getImpressions());

                        matchRate = matchRate + row.getMatchRate();
                        adClicks = adClicks + Integer.parseInt(row.getAdClicks());
                        showRate = showRate + row.getShowrate();
                        ctr = ctr + row.getImpressionCTR();

                        if (selectedAdUnitId.equalsIgnoreCase("")) {

                        }
                    }
                    estEarnings = estEarnings / 1000000;
                    // Earnings and counts are totals over all rows. eCPM, match rate, show rate
                    // and CTR are plain means over the row count. For example, two rows with match
                    // rates 0.5 and 0.7 give (1.2 * 100) / 2 = 60, shown as "60.00%". eCPM and
                    // earnings are also divided by 1,000,000, so a raw total of 2500000 becomes
                    // 2.50. With no rows, the averaged fields stay 0.
                    ecpm = (ecpm / 1000000) / Math.max(reportData.getAppReportEarningsList().size(), 1);
                    matchRate = (matchRate * 100) / Math.max(reportData.getAppReportEarningsList().size(), 1);
                    showRate = (showRate * 100) / Math.max(reportData.getAppReportEarningsList().size(), 1);
                    ctr = (ctr * 100) / Math.max(reportData.getAppReportEarningsList().size(), 1);

                    // Counts of 1000 or more are shown in thousands with a "K". For example, 2500
                    // requests show as "2.50K", and 999 shows as "999.00". These DecimalFormat
                    // instances use the device locale, so the decimal separator can differ from
                    // the dot used on the chart path.
                    if (adRequests >= 1000)
                        binding.textNetworkReq.setText(new DecimalFormat("0.00").format(adRequests / 1000) + "K");
                    else
                        binding.textNetworkReq.setText(new DecimalFormat("0.00").format(adRequests));

                    if (totalImpressions >= 1000)
                        binding.textImpressions.setText(new DecimalFormat("0.00").format(totalImpressions / 1000) + "K");
                    else
                        binding.textImpressions.setText(new DecimalFormat("0.00").format(totalImpressions));

                    if (adClicks >= 1000)
                        binding.textClicks.setText(new DecimalFormat("0.00").format(adClicks / 1000) + "K");
                    else
                        binding.textClicks.setText(adClicks + "");

                    // Money figures get the currency symbol in front, for example "$" followed by
                    // "12.50" for a US dollar code.
                    binding.textEarningsToday.setText(currencySymbol + new DecimalFormat("0.00").format(estEarnings));
                    binding.textEcpm.setText(currencySymbol + new DecimalFormat("0.00").format(ecpm));
                    binding.textMatchrate.setText(new DecimalFormat("0.00").format(matchRate) + "%");
                    binding.textShowrate.setText(new DecimalFormat("0.00").format(showRate) + "%");
                    binding.textCtr.setText(new DecimalFormat("0.00").format(ctr) + "%");
                    // Only the earnings overlay is hidden here. The graph overlay stays until the
                    // breakdown result draws the chart or an error arrives.
                    binding.progressCardEarnings.setVisibility(View.GONE);

                    // The manager is initialized again with this activity before the follow-up
                    // request. The breakdown kind then follows the selected tab: ad units for tab
                    // 0, countries otherwise.
                    reportManager.initialize(this, this);
                    if (binding.tabsAppReports.getSelectedTabPosition() == 0) {
                        reportManager.requestReport("tag_app_report_adunits", MediationReportManager.buildAppReportSpec("tag_app_report_adunits", selectedPeriod, appId));
                    } else
                        reportManager.requestReport("tag_app_report_countries", MediationReportManager.buildAppReportSpec("tag_app_report_countries", selectedPeriod, appId));
                }
            } else {
                // The first breakdown with no metric chosen charts "Earnings", which is also the
                // first entry of paramNames.
                if (selectedParam.equalsIgnoreCase(""))
                    selectedParam = "Earnings";

                // Any exception while grouping or charting is logged under "LIST". The native ad
                // code after the catch still runs.
                try {
                    // rows of the same day are grouped into one report
                    adUnitReports = new ArrayList();
                    // Rows are folded into one DailyReport per date. For example, rows dated A, A,
                    // B give two reports: A with two details and B with one. Days keep the order
                    // in which their dates first appear.
                    for (int i = 0; i < reportData.getAppAdUnitsReportList().size(); i++) {
                        DailyReport newReport;

                        ReportRow row = reportData.getAppAdUnitsReportList().get(i);

                        // The first row always opens a new day, since the list is still empty.
                        if (i != 0) {
                            String date = row.getDate();
                            int index = -1;
                            // Days are found by a linear search on the date, ignoring case, so
                            // grouping costs about rows times days comparisons.
                            for (int day = 0; day < adUnitReports.size(); day++) {
                                if (date.equalsIgnoreCase(((DailyReport) adUnitReports.get(day)).getDate())) {
                                    index = day;
                                    break;
                                }
                            }

                            // A date already seen gets the row's detail appended to that day's
                            // existing detail list.
                            if (index != -1) {
                                List<ReportDetail> newDetails = ((DailyReport) adUnitReports.get(index)).getReportDetailsList();
                                ReportDetail newDetailItem = new ReportDetail();

                                newDetailItem.setAdUnitId(row.getAdUnitId());
                                newDetailItem.setAdUnitName(row.getAdUnit());
                                newDetailItem.setAdClicks(row.getAdClicks());
                                newDetailItem.setAdRequests(row.getAdRequests());
                                newDetailItem.seteCPM(row.geteCPM());
                                newDetailItem.setImpressions(row.getImpressions());
                                newDetailItem.setMatchRate(row.getMatchRate());
                                newDetailItem.setEstEarnings(row.getEstimatedEarnings());
                                newDetailItem.setShowrate(row.getShowrate());
                                newDetailItem.setImpressionCTR(row.getImpressionCTR());

                                newDetails.add(newDetailItem);

                                ((DailyReport) adUnitReports.get(index)).setReportDetailsList(newDetails);

                            } else {
                                // An unseen date starts a new day whose detail list holds this row
                                // alone.
                                newReport = new DailyReport();
                                newReport.setDate(row.getDate());
                                List<ReportDetail> newDetails = new ArrayList<>();
                                ReportDetail newDetailItem = new ReportDetail();

                                newDetailItem.setAdUnitId(row.getAdUnitId());
                                newDetailItem.setAdUnitName(row.getAdUnit());
                                newDetailItem.setAdClicks(row.getAdClicks());
                                newDetailItem.setAdRequests(row.getAdRequests());
                                newDetailItem.seteCPM(row.geteCPM());
                                newDetailItem.setImpressions(row.getImpressions());
                                newDetailItem.setMatchRate(row.getMatchRate());
                                newDetailItem.setEstEarnings(row.getEstimatedEarnings());
                                newDetailItem.setShowrate(row.getShowrate());
                                newDetailItem.setImpressionCTR(row.getImpressionCTR());

                                newDetails.add(newDetailItem);
                                newReport.setReportDetailsList(newDetails);
                                adUnitReports.add(newReport);
                            }
                        } else {
                            newReport = new DailyReport();
                            newReport.setDate(row.getDate());
                            List<ReportDetail> newDetails = new ArrayList<>();
                            ReportDetail newDetailItem = new ReportDetail();

                            newDetailItem.setAdUnitId(row.getAdUnitId());
                            newDetailItem.setAdUnitName(row.getAdUnit());
                            newDetailItem.setAdClicks(row.getAdClicks());
                            newDetailItem.setAdRequests(row.getAdRequests());
                            newDetailItem.seteCPM(row.geteCPM());
                            newDetailItem.setImpressions(row.getImpressions());
                            newDetailItem.setMatchRate(row.getMatchRate());
                            newDetailItem.setEstEarnings(row.getEstimatedEarnings());
                            newDetailItem.setShowrate(row.getShowrate());
                            newDetailItem.setImpressionCTR(row.getImpressionCTR());

                            newDetails.add(newDetailItem);
                            newReport.setReportDetailsList(newDetails);
                            adUnitReports.add(newReport);
                        }
                    }

                    // With more than one entry, index 0 of the ad unit list is the "All" choice
                    // (see buildAdUnitSummary and onAdUnitSelected), so the label starts at "All"
                    // with a drop-down arrow. With a single entry, that unit's name is shown and
                    // no arrow is offered. An empty list, for a period without rows, shows "All"
                    // too.
                    if (reportData.getAdUnitsList().size() != 1) {
                        binding.textSelectedUnit.setText("All");
                        binding.textSelectedUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                    } else {
                        binding.textSelectedUnit.setText(reportData.getAdUnitsList().get(0).get("Name"));
                        binding.textSelectedUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    // A selected unit that this period does not list goes back to "all units", as
                    // the label above says.
                    boolean listed = false;
                    for (HashMap<String, String> unit : reportData.getAdUnitsList())
                        listed = listed || selectedAdUnitId.equalsIgnoreCase(unit.get("Id"));
                    if (!listed)
                        selectedAdUnitId = "";
                    // An empty selectedAdUnitId means "all units": the summary is rebuilt instead
                    // of a single-unit chart, whose unit the label then names.
                    if (selectedAdUnitId.equalsIgnoreCase("")) {
                        buildAdUnitSummary();
                        new Handler().post(() -> {
                            binding.lineChartAppreport.invalidate();
                            binding.lineChartAppreport.clear();
                            new PerformanceChartUpdater(this).run();
                        });


                    } else {
                        // The label was set to "All" just above, so it is put back to the kept
                        // unit's name before that unit is charted.
                        for (HashMap<String, String> unit : reportData.getAdUnitsList())
                            if (selectedAdUnitId.equalsIgnoreCase(unit.get("Id")))
                                binding.textSelectedUnit.setText(unit.get("Name"));
                        showAdUnitGraph(selectedParam, adUnitReports);

                    }

                    // Logs the grouped days after each ad unit breakdown.
                    Log.e("LIST", adUnitReports.toString());

                } catch (Exception e) {
                    Log.e("LIST", e.getLocalizedMessage());

                }
                // White background and purple_700 button colors are passed to
                // NativeAdLoadedListener together with this activity.
                ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.white));
                ColorDrawable buttonBackgroundColor =
                        new ColorDrawable(getResources().getColor(R.color.purple_700));
                // The native ad unit id is read from the native_id string resource.
                String adUnitId = getResources().getString(R.string.native_id);

                // Builds the native ad loader through NativeAdLoaderBuilderCall with the
                // registry's client factory, this context, the unit id and a new zzbpo.
                NativeAdLoaderBuilder nativeAdLoader = (NativeAdLoaderBuilder) new NativeAdLoaderBuilderCall(ClientRegistry.instance.adClientFactory, this, adUnitId, new zzbpo()).create(this, false);
                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, backgroundColor, buttonBackgroundColor);
                try {
                    // The loaded-ad listener is registered by passing a zzbte wrapping it to zzk.
                    // A RemoteException is logged and loading carries on without it.
                    nativeAdLoader.zzk(new zzbte(nativeAdLoadedListener));
                } catch (RemoteException e) {
                    zzcbn.zzk("Failed to add google native ad listener", e);
                }

                AdLoader adLoader;
                try {
                    // If building through zze fails, the AdLoader is built on a NativeAdLoader
                    // with a FallbackNativeAdListener instead, so adLoader is always set.
                    adLoader = new AdLoader(this, nativeAdLoader.zze());
                } catch (RemoteException e) {
                    zzcbn.zzh("Failed to build AdLoader.", e);

                    FallbackNativeAdListener fallback = new FallbackNativeAdListener();
                    adLoader = new AdLoader(this, new NativeAdLoader(fallback));
                }

                // No native ad is requested when ads are suppressed or the isDashProActive setting
                // is on. The pro setting hides the template, and suppression alone leaves it
                // visible.
                if (adsSuppressed || appConfig.getBoolean("isDashProActive")) {

                    if (appConfig.getBoolean("isDashProActive")) {
                        binding.adTemplate.setVisibility(View.GONE);
                    } else
                        binding.adTemplate.setVisibility(View.VISIBLE);
                } else
                    adLoader.loadAd(new AdRequest(new AdRequest.Builder()));
            }
        } else {
            // As on the ad unit side, "Earnings" is charted when no metric has been chosen yet.
            if (selectedParam.equalsIgnoreCase(""))
                selectedParam = "Earnings";

            try {
                // rows of the same day are grouped into one report
                countryReports = new ArrayList();
                // The same grouping by date as for ad units, except that each detail records the
                // row's country rather than the unit's id and name.
                for (int i = 0; i < reportData.getAppCountriesReportList().size(); i++) {
                    DailyReport newReport;

                    ReportRow row = reportData.getAppCountriesReportList().get(i);

                    if (i != 0) {
                        String date = row.getDate();
                        int index = -1;
                        for (int day = 0; day < countryReports.size(); day++) {
                            if (date.equalsIgnoreCase(((DailyReport) countryReports.get(day)).getDate())) {
                                index = day;
                                break;
                            }
                        }

                        if (index != -1) {
                            List<ReportDetail> newDetails = ((DailyReport) countryReports.get(index)).getReportDetailsList();
                            ReportDetail newDetailItem = new ReportDetail();

                            newDetailItem.setCountry(row.getCountry());
                            newDetailItem.setAdClicks(row.getAdClicks());
                            newDetailItem.setAdRequests(row.getAdRequests());
                            newDetailItem.seteCPM(row.geteCPM());
                            newDetailItem.setImpressions(row.getImpressions());
                            newDetailItem.setMatchRate(row.getMatchRate());
                            newDetailItem.setEstEarnings(row.getEstimatedEarnings());
                            newDetailItem.setShowrate(row.getShowrate());
                            newDetailItem.setImpressionCTR(row.getImpressionCTR());

                            newDetails.add(newDetailItem);

                            ((DailyReport) countryReports.get(index)).setReportDetailsList(newDetails);

                        } else {
                            newReport = new DailyReport();
                            newReport.setDate(row.getDate());
                            List<ReportDetail> newDetails = new ArrayList<>();
                            ReportDetail newDetailItem = new ReportDetail();

                            newDetailItem.setCountry(row.getCountry());
                            newDetailItem.setAdClicks(row.getAdClicks());
                            newDetailItem.setAdRequests(row.getAdRequests());
                            newDetailItem.seteCPM(row.geteCPM());
                            newDetailItem.setImpressions(row.getImpressions());
                            newDetailItem.setMatchRate(row.getMatchRate());
                            newDetailItem.setEstEarnings(row.getEstimatedEarnings());
                            newDetailItem.setShowrate(row.getShowrate());
                            newDetailItem.setImpressionCTR(row.getImpressionCTR());

                            newDetails.add(newDetailItem);
                            newReport.setReportDetailsList(newDetails);
                            countryReports.add(newReport);
                        }
                    } else {
                        newReport = new DailyReport();
                        newReport.setDate(row.getDate());
                        List<ReportDetail> newDetails = new ArrayList<>();
                        ReportDetail newDetailItem = new ReportDetail();

                        newDetailItem.setCountry(row.getCountry());
                        newDetailItem.setAdClicks(row.getAdClicks());
                        newDetailItem.setAdRequests(row.getAdRequests());
                        newDetailItem.seteCPM(row.geteCPM());
                        newDetailItem.setImpressions(row.getImpressions());
                        newDetailItem.setMatchRate(row.getMatchRate());
                        newDetailItem.setEstEarnings(row.getEstimatedEarnings());
                        newDetailItem.setShowrate(row.getShowrate());
                        newDetailItem.setImpressionCTR(row.getImpressionCTR());

                        newDetails.add(newDetailItem);
                        newReport.setReportDetailsList(newDetails);
                        countryReports.add(newReport);
                    }
                }

                // As with ad units, index 0 of the country list is the "All" choice when the list
                // has more than one entry, and an empty list shows "All" too.
                if (reportData.getCountriesList().size() != 1) {
                    binding.textSelectedUnit.setText("All");
                    binding.textSelectedUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                } else {
                    binding.textSelectedUnit.setText(reportData.getCountriesList().get(0).get("Name"));
                    binding.textSelectedUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // With a country kept, the label shows selectedCountry directly, since it already
                // holds the country's name.
                if (selectedCountry.equalsIgnoreCase("")) {
                    buildCountrySummary();
                    new Handler().post(() -> {
                        binding.lineChartAppreport.invalidate();
                        binding.lineChartAppreport.clear();
                        new PerformanceChartRunnable(this).run();
                    });

                } else {
                    binding.textSelectedUnit.setText(selectedCountry);
                    showCountryGraph(selectedParam, countryReports);

                }

                Log.e("LIST", countryReports.toString());

            } catch (Exception e) {
                Log.e("LIST", e.getLocalizedMessage());

            }
        }
    }


    /**
     * Handles a pick from the country dialog. position indexes reportData.getCountriesList(), and
     * position 0 is taken as "All".
     */
    @Override
    public final void onCountrySelected(int position) {
        if (countryDialog.isShowing()) {
            countryDialog.dismiss();
        }

        if (position != 0) {
            binding.textSelectedUnit.setText(reportData.getCountriesList().get(position).get("Name"));
            // The country's "Name" is stored, not an id, because the details built in onSuccess
            // carry only the country name.
            selectedCountry = reportData.getCountriesList().get(position).get("Name");
            showCountryGraph(selectedParam, countryReports);
        } else {
            selectedCountry = "";

            buildCountrySummary();

            binding.textSelectedUnit.setText("All");
            new Handler().post(() -> {
                binding.lineChartAppreport.invalidate();
                binding.lineChartAppreport.clear();
                new PerformanceChartRunnable(this).run();
            });

        }
    }

    /**
     * Reads text with US number rules, so "1,234.5" gives 1234.5 regardless of the device locale.
     * NumberFormat.parse reads only a leading number, so "12abc" gives 12. Null or unreadable text
     * is caught and gives 0, which lets callers sum values without checks.
     */
    public final Double parseNumber(String number) {
        double value = 0;
        try {
            value = NumberFormat.getInstance(Locale.US).parse(number).doubleValue();
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Builds one ReportDetail per listed ad unit with its totals over every day in adUnitReports,
     * sorts them by selectedParam, and records the first five in adUnitIds and adUnitNames. It
     * returns all units in sorted order and needs adUnitReports to be non-null.
     */
    public final ArrayList buildAdUnitSummary() {
        adUnitNames.clear();
        adUnitIds.clear();
        ArrayList units = new ArrayList<ReportDetail>();
        int firstIndex = 0;
        // With more than one entry, index 0 is the "All" choice and is skipped. A single entry is
        // the only unit and is kept.
        if (reportData.getAdUnitsList().size() > 1) {
            firstIndex = 1;
        }
        for (int index = firstIndex; index < reportData.getAdUnitsList().size(); index++) {
            // units first holds list indexes as Integers. Each one is replaced by its ReportDetail
            // at the end of the loop below, so once that loop finishes, units holds only
            // ReportDetail objects.
            units.add(index);
        }

        for (int j = 0; j < units.size(); j++) {
            // The stored index is turned back into its pick-list entry, whose "Id" and "Name"
            // start the summary detail.
            HashMap<String, String> unit =
                    reportData.getAdUnitsList().get((Integer) units.get(j));

            ReportDetail unitDetail = new ReportDetail();
            unitDetail.setAdUnitId(unit.get("Id"));
            unitDetail.setAdUnitName(unit.get("Name"));

            double estEarnings = 0, ecpm = 0, adRequests = 0, totalImpressions =
                    0, adClicks = 0, matchRate = 0, ctr = 0, showRate = 0;
            // Totals run over all days. The setters sit inside the day loop, so the values after
            // the last day are the ones kept. With no days at all, the detail keeps only its id
            // and name.
            for (int i = 0; i < adUnitReports.size(); i++) {
                for (int k = 0; k < ((DailyReport) adUnitReports.get(i)).getReportDetailsList().size(); k++) {
                    ReportDetail detail =
                            ((DailyReport) adUnitReports.get(i)).getReportDetailsList().get(k);

                    if (unitDetail.getAdUnitId().equalsIgnoreCase(detail.getAdUnitId())) {

                        estEarnings = estEarnings + parseNumber(detail.getEstEarnings());
                        totalImpressions = totalImpressions + parseNumber(detail.getImpressions());
                        ecpm = ecpm + parseNumber(detail.geteCPM());
                        adClicks = adClicks + Integer.parseInt(detail.getAdClicks());
                        adRequests = adRequests + parseNumber(detail.getAdRequests());
                        // Rates are converted to percentages as they are summed, so a daily 0.5
                        // adds 50.
                        matchRate = matchRate + (detail.getMatchRate() * 100);
                        showRate = showRate + (detail.getShowrate() * 100);
                        ctr = ctr + (detail.getImpressionCTR() * 100);


                    }
                }
                unitDetail.setImpressions(totalImpressions + "");
                unitDetail.seteCPM(ecpm + "");
                unitDetail.setAdClicks(adClicks + "");
                unitDetail.setAdRequests(adRequests + "");
                unitDetail.setEstEarnings(estEarnings + "");
                // Summed percentages are divided by the size of the ad unit list. For example,
                // daily match rates of 0.5 and 0.7 with three list entries give 120 / 3 = 40.
                unitDetail.setMatchRate(matchRate / reportData.getAdUnitsList().size());
                unitDetail.setShowrate(showRate / reportData.getAdUnitsList().size());
                unitDetail.setImpressionCTR(ctr / reportData.getAdUnitsList().size());
            }
            units.set(j, unitDetail);
        }

        int topCount = -1;
        Comparator comparator = null;
        // The comparator follows the chart metric, and several are given this activity. For a
        // param outside the eight names, no comparator is chosen and the list order is kept.
        if (selectedParam.equalsIgnoreCase("Impressions")) {
            comparator = new AdUnitImpressionsComparator(this);
        } else if (selectedParam.equalsIgnoreCase("eCPM")) {
            comparator = new AdUnitEcpmComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Clicks")) {
            comparator = new AdUnitClicksComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Network Requests")) {
            comparator = new PerformanceAdRequestsComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Match Rate")) {
            comparator = new MatchRateComparator();
        } else if (selectedParam.equalsIgnoreCase("Earnings")) {
            comparator = new PerformanceEstEarningsComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Show Rate")) {
            comparator = new ShowRateComparator();
        } else if (selectedParam.equalsIgnoreCase("CTR")) {
            comparator = new ImpressionCtrComparator();
        }
        if (comparator != null) {
            Collections.sort(units, comparator);
        }


        // The top list takes at most five entries: all of them when there are five or fewer,
        // otherwise the first five after sorting.
        if (units.size() <= 5) {
            topCount = units.size();
        } else {
            topCount = 5;
        }

        // the first five ad units are kept for the top list
        for (int i = 0; i < topCount; i++) {
            adUnitIds.add(((ReportDetail) units.get(i)).getAdUnitId());
            adUnitNames.add(((ReportDetail) units.get(i)).getAdUnitName());

        }

        // The list is fully sorted and holds ReportDetail objects only, not the indexes it started
        // with.
        return units;

    }

    /**
     * The country version of buildAdUnitSummary. Each listed country is keyed by its "Name" and
     * totalled over every day in countryReports, and only countryNames is filled from the sorted
     * result. It needs countryReports to be non-null.
     */
    public final ArrayList buildCountrySummary() {
        countryNames.clear();

        ArrayList countries = new ArrayList<ReportDetail>();

        int firstIndex = 0;
        if (reportData.getCountriesList().size() > 1) {
            firstIndex = 1;
        }
        for (int index = firstIndex; index < reportData.getCountriesList().size(); index++) {
            HashMap<String, String> country = reportData.getCountriesList().get(index);

            ReportDetail countryDetail = new ReportDetail();

            double estEarnings = 0, ecpm = 0, adRequests = 0, totalImpressions =
                    0, adClicks = 0, matchRate = 0, ctr = 0, showRate = 0;
            countryDetail.setCountry(country.get("Name"));


            for (int i = 0; i < countryReports.size(); i++) {
                for (int k = 0; k < ((DailyReport) countryReports.get(i)).getReportDetailsList().size(); k++) {
                    ReportDetail detail =
                            ((DailyReport) countryReports.get(i)).getReportDetailsList().get(k);

                    if (countryDetail.getCountry().equalsIgnoreCase(detail.getCountry())) {
                        estEarnings = estEarnings + parseNumber(detail.getEstEarnings());
                        totalImpressions = totalImpressions + parseNumber(detail.getImpressions());
                        ecpm = ecpm + parseNumber(detail.geteCPM());
                        adClicks = adClicks + Integer.parseInt(detail.getAdClicks());
                        adRequests = adRequests + parseNumber(detail.getAdRequests());
                        matchRate = matchRate + (detail.getMatchRate() * 100);
                        showRate = showRate + (detail.getShowrate() * 100);
                        ctr = ctr + (detail.getImpressionCTR() * 100);
                    }
                }

                countryDetail.setImpressions(totalImpressions + "");
                countryDetail.seteCPM(ecpm + "");
                countryDetail.setAdClicks(adClicks + "");
                countryDetail.setAdRequests(adRequests + "");
                countryDetail.setEstEarnings(estEarnings + "");
                // As for ad units, summed percentages are divided by the size of the country list,
                // "All" entry included.
                countryDetail.setMatchRate(matchRate / reportData.getCountriesList().size());
                countryDetail.setShowrate(showRate / reportData.getCountriesList().size());
                countryDetail.setImpressionCTR(ctr / reportData.getCountriesList().size());
            }


            countries.add(countryDetail);
        }

        int topCount = -1;
        Comparator comparator = null;
        if (selectedParam.equalsIgnoreCase("Impressions")) {
            comparator = new ImpressionsComparator(this);
        } else if (selectedParam.equalsIgnoreCase("eCPM")) {
            comparator = new ECPMComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Clicks")) {
            comparator = new AdClicksComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Network Requests")) {
            comparator = new AdRequestsRowComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Match Rate")) {
            comparator = new CountryMatchRateComparator();
        } else if (selectedParam.equalsIgnoreCase("Earnings")) {
            comparator = new EstEarningsComparator(this);
        } else if (selectedParam.equalsIgnoreCase("Show Rate")) {
            comparator = new CountryShowRateComparator();
        } else if (selectedParam.equalsIgnoreCase("CTR")) {
            comparator = new CountryCtrComparator();
        }
        if (comparator != null) {
            Collections.sort(countries, comparator);
        }

        if (countries.size() <= 5) {
            topCount = countries.size();
        } else {
            topCount = 5;
        }


        // the first five countries are kept for the top list
        for (int i = 0; i < topCount; i++) {
            // Only names are kept, because countries are matched and chosen by name everywhere in
            // this class.
            countryNames.add(((ReportDetail) countries.get(i)).getCountry());

        }


        return countries;

    }

    /**
     * Dispatches by view id. The four period cards share the same steps: store the period key,
     * highlight their own card, show both overlays and request the earnings summary, whose result
     * then requests the breakdown.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The twelve-month key makes both chart methods read month keys instead of day keys.
        if (id == R.id.card_last_12_months) {
                selectedPeriod = "last_12_months";

                binding.cardLast7Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast30Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast90Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast12Months.setCardBackgroundColor(getResources().getColor(R.color.purple_200));

                binding.textLast7Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast30Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast90Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast12Months.setTextColor(getResources().getColor(R.color.white));

                // Both overlays stay visible until onSuccess or onError hides them.
                binding.progressCardEarnings.setVisibility(View.VISIBLE);
                binding.progressCardGraph.setVisibility(View.VISIBLE);

                // The current appId is sent with the new period. The ad unit or country selection
                // is kept and is checked again when the breakdown arrives.
                reportManager.requestReport(
                        "tag_app_report_earnings",
                        MediationReportManager.buildAppReportSpec("tag_app_report_earnings", selectedPeriod, this.appId));

                binding.lineChartAppreport.n(20);

        } else if (id == R.id.card_last_30_days) {
                selectedPeriod = "last_30_days";

                binding.cardLast7Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast30Days.setCardBackgroundColor(getResources().getColor(R.color.purple_200));
                binding.cardLast90Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast12Months.setCardBackgroundColor(getResources().getColor(R.color.white));

                binding.textLast7Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast30Days.setTextColor(getResources().getColor(R.color.white));
                binding.textLast90Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast12Months.setTextColor(getResources().getColor(R.color.text_color_dark));

                binding.progressCardEarnings.setVisibility(View.VISIBLE);
                binding.progressCardGraph.setVisibility(View.VISIBLE);

                reportManager.requestReport(
                        "tag_app_report_earnings",
                        MediationReportManager.buildAppReportSpec("tag_app_report_earnings", selectedPeriod, this.appId));

                binding.lineChartAppreport.n(20);

        } else if (id == R.id.card_last_7_days) {
                // The styling calls run in a different order from the other cards, with the same
                // result: this card is purple with white text, and the rest are white with dark
                // text.
                selectedPeriod = "last_7_days";

                binding.cardLast7Days.setCardBackgroundColor(getResources().getColor(R.color.purple_200));
                binding.textLast7Days.setTextColor(getResources().getColor(R.color.white));
                binding.textLast30Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast90Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast12Months.setTextColor(getResources().getColor(R.color.text_color_dark));

                binding.cardLast30Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast90Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast12Months.setCardBackgroundColor(getResources().getColor(R.color.white));

                binding.progressCardEarnings.setVisibility(View.VISIBLE);
                binding.progressCardGraph.setVisibility(View.VISIBLE);

                reportManager.requestReport(
                        "tag_app_report_earnings",
                        MediationReportManager.buildAppReportSpec("tag_app_report_earnings", selectedPeriod, this.appId));

                binding.lineChartAppreport.n(20);
        } else if (id == R.id.card_last_90_days) {
                selectedPeriod = "last_90_days";

                binding.cardLast7Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast30Days.setCardBackgroundColor(getResources().getColor(R.color.white));
                binding.cardLast90Days.setCardBackgroundColor(getResources().getColor(R.color.purple_200));
                binding.cardLast12Months.setCardBackgroundColor(getResources().getColor(R.color.white));

                binding.textLast7Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast30Days.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textLast90Days.setTextColor(getResources().getColor(R.color.white));
                binding.textLast12Months.setTextColor(getResources().getColor(R.color.text_color_dark));

                binding.progressCardEarnings.setVisibility(View.VISIBLE);
                binding.progressCardGraph.setVisibility(View.VISIBLE);

                reportManager.requestReport(
                        "tag_app_report_earnings",
                        MediationReportManager.buildAppReportSpec("tag_app_report_earnings", selectedPeriod, this.appId));

                binding.lineChartAppreport.n(20);
        } else if (id == R.id.image_toolbar_back) {
                boolean timeOver = false;
                Calendar now = Calendar.getInstance();
                // Milliseconds since the last stored interstitial time. For example, 20000 ms
                // passes the 15000 ms gate, and 10000 ms does not.
                long elapsed = now.getTimeInMillis() - appConfig.getLong("last_interstitial_time");
                if (elapsed >= 15000)
                    timeOver = true;
                // The interstitial is shown only when none was shown in the last 15 s, it is
                // marked eligible and the shared interstitialBlocked flag is off.
                if (timeOver && interstitialEligible && !NumberFormatter.interstitialBlocked) {
                    // The time is stored before showing, so another back press within 15 s skips
                    // the ad.
                    appConfig.putLong("last_interstitial_time", now.getTimeInMillis());
                    interstitialAd.show(this);
                }
                // The activity closes whether or not the ad is shown.
                finish();
        } else if (id == R.id.layout_spinner_apps) {
                // The app picker opens only when there is another app to switch to, which matches
                // the drop-down arrow set in onCreate.
                if (appNames.size() > 1) {
                    showAppsDialog(appName);
                }
        } else if (id == R.id.layout_spinner_graph) {
                // Tab 0 is the ad unit breakdown and any other tab is the country breakdown. The
                // picker opens only once this screen's breakdown has arrived and when the list
                // holds more than the single entry.
                if (binding.tabsAppReports.getSelectedTabPosition() == 0) {
                    if (adUnitReports != null && reportData.getAdUnitsList().size() > 1) {
                        showAdUnitDialog();
                    }
                } else {
                    if (countryReports != null && reportData.getCountriesList().size() > 1) {
                        showCountryDialog();
                    }
                }

        } else if (id == R.id.layout_spinner_med_params) {
                // The metric picker opens at any time, even before any report has loaded.
                // onParamSelected then only stores the choice.
                showMedParamsDialog();
        }
    }

    /**
     * Reuses the app list layout with the search field and its icon hidden, and lists paramNames
     * through AppSpinnerAdapter. Each call creates a new dialog.
     */
    private void showMedParamsDialog() {
        medParamsDialog = new Dialog(this);
        medParamsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        medParamsDialog.setContentView(R.layout.dialog_all_apps);
        medParamsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        medParamsDialog.show();
        RecyclerView recyclerView = medParamsDialog.findViewById(R.id.recycler_dialog_apps);
        EditText edit = medParamsDialog.findViewById(R.id.edit_search_apps);
        ImageView cross = medParamsDialog.findViewById(R.id.image_search);

        edit.setVisibility(View.GONE);
        cross.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(
                new AppSpinnerAdapter(this, paramNames));
    }

    /**
     * Lists appNames through StringListAdapter, which also gets the current app's name. The search
     * field filters the adapter, and the icon clears the field.
     */
    private void showAppsDialog(final String selectedApp) {
        appDialog = new Dialog(this);
        appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appDialog.setContentView(R.layout.dialog_all_apps_spinner);
        appDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        appDialog.show();
        RecyclerView recyclerView = appDialog.findViewById(R.id.recycler_dialog_apps);
        EditText edit = appDialog.findViewById(R.id.edit_search_apps);
        ImageView cross = appDialog.findViewById(R.id.image_search);

        edit.setHint("Search app...");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        StringListAdapter adapter = new StringListAdapter(this, appNames, selectedApp);
        recyclerView.setAdapter(adapter);

        // The watcher gets the icon and the adapter, and the click listener gets the field and the
        // icon, so typing and clearing act on this dialog's views.
        edit.addTextChangedListener(new ReportSearchTextWatcher(cross, adapter));
        cross.setOnClickListener(new SearchFieldClearListener(edit, cross));
    }

    /**
     * Lists the full ad unit list, "All" entry included, through SpinnerAppAdapter with the
     * current selection, so positions match the indexes used by onAdUnitSelected.
     */
    private void showAdUnitDialog() {
        adUnitDialog = new Dialog(this);
        adUnitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adUnitDialog.setContentView(R.layout.dialog_all_apps);
        adUnitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adUnitDialog.show();
        RecyclerView recyclerView = adUnitDialog.findViewById(R.id.recycler_dialog_apps);
        EditText edit = adUnitDialog.findViewById(R.id.edit_search_apps);
        ImageView cross = adUnitDialog.findViewById(R.id.image_search);

        edit.setHint("Search AdUnit...");

        // The search field shows only with more than one unit. onClick opens this dialog only in
        // that case, so the field is visible whenever it is opened from there.
        edit.setVisibility(reportData.getAdUnitsList().size() > 1? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpinnerAppAdapter adapter = new SpinnerAppAdapter(this, reportData.getAdUnitsList(), selectedAdUnitId);
        recyclerView.setAdapter(adapter);

        edit.addTextChangedListener(new MainSearchTextWatcher(cross, adapter));
        cross.setOnClickListener(new SearchClearListener(edit, cross));
    }

    /**
     * Lists the country pick list through AppAdapter with the selected country name. Positions
     * match the indexes used by onCountrySelected.
     */
    private void showCountryDialog() {
        countryDialog = new Dialog(this);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.dialog_all_apps);
        countryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        countryDialog.show();
        RecyclerView recyclerView = countryDialog.findViewById(R.id.recycler_dialog_apps);
        EditText edit = countryDialog.findViewById(R.id.edit_search_apps);
        ImageView cross = countryDialog.findViewById(R.id.image_search);

        edit.setHint("Search Country...");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Auto-measuring is turned off for this list's layout manager.
        recyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        AppAdapter adapter = new AppAdapter(this, reportData.getCountriesList(), selectedCountry);
        recyclerView.setAdapter(adapter);

        edit.addTextChangedListener(new SecondarySearchTextWatcher(cross, adapter));
        cross.setOnClickListener(new SearchBarClearListener(edit, cross));
    }

    /**
     * Switches the report to another app from the picker. The current period is kept, the ad unit
     * and country go back to "All", and a new earnings summary is requested, which then requests
     * the breakdown for the current tab.
     */
    @Override
    public final void onAppSelected(int position) {
        if (appDialog.isShowing()) {
            appDialog.dismiss();
        }

        // The same position reads both parallel lists, so the name and id stay paired.
        appName = (String) appNames.get(position);
        appId = (String) appIds.get(position);
        // Switching app clears both selections to "All", since ad unit ids and country choices
        // belong to the previous app's report.
        selectedAdUnitId = selectedCountry = "";
        binding.textSelectedApp.setText(appName);
        binding.progressCardEarnings.setVisibility(View.VISIBLE);
        binding.progressCardGraph.setVisibility(View.VISIBLE);
        reportManager.requestReport(
                "tag_app_report_earnings",
                MediationReportManager.buildAppReportSpec("tag_app_report_earnings", selectedPeriod, this.appId));

    }

    /**
     * Applies the same 15-second and eligibility gate as the toolbar back button, then finishes
     * directly instead of calling the superclass.
     */
    @Override
    public final void onBackPressed() {
        boolean timeOver = false;
        Calendar now = Calendar.getInstance();
        long elapsed = now.getTimeInMillis() - appConfig.getLong("last_interstitial_time");
        if (elapsed >= 15000)
            timeOver = true;
        if (timeOver && interstitialEligible && !NumberFormatter.interstitialBlocked) {
            appConfig.putLong("last_interstitial_time", now.getTimeInMillis());
            interstitialAd.show(this);
        }
        finish();
    }

    /**
     * Binds the layout, reads the app from the intent, sets the default period and metric list,
     * requests the first earnings summary, wires the listeners, fills the app lists and loads an
     * interstitial unless the pro setting is on.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, then passed to setContentView once binding
        // succeeds.
        View root = getLayoutInflater().inflate(R.layout.activity_app_performance, null, false);

        // every view of the layout is required; the first missing one is reported
        int missingId = 0;
        // Leaving the block early keeps binding unset and missingId non-zero. Leaving it normally
        // assigns binding with missingId still 0.
        bind:
        {
            TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(root, R.id.ad_template);
            if (adTemplate == null) {
                missingId = R.id.ad_template;
                break bind;
            }
            CardView cardLast12Months = (CardView) ViewBindings.findChildViewById(root, R.id.card_last_12_months);
            if (cardLast12Months == null) {
                missingId = R.id.card_last_12_months;
                break bind;
            }
            CardView cardLast30Days = (CardView) ViewBindings.findChildViewById(root, R.id.card_last_30_days);
            if (cardLast30Days == null) {
                missingId = R.id.card_last_30_days;
                break bind;
            }
            CardView cardLast7Days = (CardView) ViewBindings.findChildViewById(root, R.id.card_last_7_days);
            if (cardLast7Days == null) {
                missingId = R.id.card_last_7_days;
                break bind;
            }
            CardView cardLast90Days = (CardView) ViewBindings.findChildViewById(root, R.id.card_last_90_days);
            if (cardLast90Days == null) {
                missingId = R.id.card_last_90_days;
                break bind;
            }
            // Some views are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById(root, R.id.card_tabs) == null) {
                missingId = R.id.card_tabs;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.card_todays_earnings) == null) {
                missingId = R.id.card_todays_earnings;
                break bind;
            }
            ImageView imageToolbarBack = (ImageView) ViewBindings.findChildViewById(root, R.id.image_toolbar_back);
            if (imageToolbarBack == null) {
                missingId = R.id.image_toolbar_back;
                break bind;
            }
            // The root is cast to ConstraintLayout, so the layout's root element must be one.
            ConstraintLayout layout = (ConstraintLayout) root;
            LinearLayout layoutSpinnerApps = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_spinner_apps);
            if (layoutSpinnerApps == null) {
                missingId = R.id.layout_spinner_apps;
                break bind;
            }
            LinearLayout layoutSpinnerGraph = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_spinner_graph);
            if (layoutSpinnerGraph == null) {
                missingId = R.id.layout_spinner_graph;
                break bind;
            }
            LinearLayout layoutSpinnerMedParams = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_spinner_med_params);
            if (layoutSpinnerMedParams == null) {
                missingId = R.id.layout_spinner_med_params;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.layout_toolbar_details) == null) {
                missingId = R.id.layout_toolbar_details;
                break bind;
            }
            LineChart lineChartAppreport = (LineChart) ViewBindings.findChildViewById(root, R.id.line_chart_appreport);
            if (lineChartAppreport == null) {
                missingId = R.id.line_chart_appreport;
                break bind;
            }
            RelativeLayout progressCardEarnings = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.progress_card_earnings);
            if (progressCardEarnings == null) {
                missingId = R.id.progress_card_earnings;
                break bind;
            }
            RelativeLayout progressCardGraph = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.progress_card_graph);
            if (progressCardGraph == null) {
                missingId = R.id.progress_card_graph;
                break bind;
            }
            RecyclerView recyclerGraphParams = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_graph_params);
            if (recyclerGraphParams == null) {
                missingId = R.id.recycler_graph_params;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.scroll1) == null) {
                missingId = R.id.scroll1;
                break bind;
            }
            TabLayout tabsAppReports = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabs_app_reports);
            if (tabsAppReports == null) {
                missingId = R.id.tabs_app_reports;
                break bind;
            }
            CustomTextview textClicks = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_clicks);
            if (textClicks == null) {
                missingId = R.id.text_clicks;
                break bind;
            }
            CustomTextview textCtr = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_ctr);
            if (textCtr == null) {
                missingId = R.id.text_ctr;
                break bind;
            }
            CustomTextview textEarningsToday = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_earnings_today);
            if (textEarningsToday == null) {
                missingId = R.id.text_earnings_today;
                break bind;
            }
            CustomTextview textEcpm = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_ecpm);
            if (textEcpm == null) {
                missingId = R.id.text_ecpm;
                break bind;
            }
            CustomTextview textImpressions = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_impressions);
            if (textImpressions == null) {
                missingId = R.id.text_impressions;
                break bind;
            }
            CustomTextview textLast12Months = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_last_12_months);
            if (textLast12Months == null) {
                missingId = R.id.text_last_12_months;
                break bind;
            }
            CustomTextview textLast30Days = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_last_30_days);
            if (textLast30Days == null) {
                missingId = R.id.text_last_30_days;
                break bind;
            }
            CustomTextview textLast7Days = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_last_7_days);
            if (textLast7Days == null) {
                missingId = R.id.text_last_7_days;
                break bind;
            }
            CustomTextview textLast90Days = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_last_90_days);
            if (textLast90Days == null) {
                missingId = R.id.text_last_90_days;
                break bind;
            }
            CustomTextview textMatchrate = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_matchrate);
            if (textMatchrate == null) {
                missingId = R.id.text_matchrate;
                break bind;
            }
            CustomTextview textNetworkReq = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_network_req);
            if (textNetworkReq == null) {
                missingId = R.id.text_network_req;
                break bind;
            }
            CustomTextview textSelectedApp = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_selected_app);
            if (textSelectedApp == null) {
                missingId = R.id.text_selected_app;
                break bind;
            }
            CustomTextview textSelectedParam = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_selected_param);
            if (textSelectedParam == null) {
                missingId = R.id.text_selected_param;
                break bind;
            }
            CustomTextview textSelectedUnit = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_selected_unit);
            if (textSelectedUnit == null) {
                missingId = R.id.text_selected_unit;
                break bind;
            }
            CustomTextview textShowrate = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_showrate);
            if (textShowrate == null) {
                missingId = R.id.text_showrate;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_clicks) == null) {
                missingId = R.id.text_title_clicks;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_ctr) == null) {
                missingId = R.id.text_title_ctr;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_ecpm) == null) {
                missingId = R.id.text_title_ecpm;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_impressions) == null) {
                missingId = R.id.text_title_impressions;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_matchrate) == null) {
                missingId = R.id.text_title_matchrate;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_network_req) == null) {
                missingId = R.id.text_title_network_req;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_showrate) == null) {
                missingId = R.id.text_title_showrate;
                break bind;
            }
            if (ViewBindings.findChildViewById(root, R.id.text_title_today) == null) {
                missingId = R.id.text_title_today;
                break bind;
            }
            // The argument order must match the AppPerformanceBinding constructor.
            binding = new AppPerformanceBinding(layout, adTemplate, cardLast12Months, cardLast30Days,
                    cardLast7Days, cardLast90Days, imageToolbarBack, layoutSpinnerApps, layoutSpinnerGraph,
                    layoutSpinnerMedParams, lineChartAppreport, progressCardEarnings, progressCardGraph,
                    recyclerGraphParams, tabsAppReports, textClicks, textCtr, textEarningsToday, textEcpm,
                    textImpressions, textLast12Months, textLast30Days, textLast7Days, textLast90Days,
                    textMatchrate, textNetworkReq, textSelectedApp, textSelectedParam, textSelectedUnit,
                    textShowrate);
        }
        // The resource name of the first missing view is looked up and reported in a
        // NullPointerException.
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The content view is set only after every required view has been found.
        setContentView(root);

        // The manager gets this activity for both of its parameters before the first request
        // below.
        reportManager.initialize(this, this);

        // appConfig is initialized before the currency code and pro flag are read from it.
        this.appConfig.init(this);

        analyticsLogger.initialize(this);

        // The starting intent must carry APPNAME and APPID extras, since getExtras is used without
        // a null check.
        this.appName = getIntent().getExtras().getString("APPNAME");
        this.appId = getIntent().getExtras().getString("APPID");

        binding.textSelectedApp.setText(appName);
        // The symbol comes from the configured currency code. Currency.getInstance throws for a
        // code that is not a known ISO 4217 code.
        this.currencySymbol = Currency.getInstance(appConfig.getString("currencyCode"))
                .getSymbol();

        // The metric grid view gets a two-column layout.
        binding.recyclerGraphParams.setLayoutManager(new GridLayoutManager(this, 2));

        // The screen opens on the last seven days, with that card highlighted to match the request
        // sent below.
        binding.cardLast7Days.setCardBackgroundColor(getResources().getColor(R.color.purple_200));
        binding.textLast7Days.setTextColor(getResources().getColor(R.color.white));
        selectedPeriod = "last_7_days";

        // The list order sets the picker positions. "Earnings" comes first and matches the default
        // metric set in onSuccess.
        paramNames.add("Earnings");
        paramNames.add("Impressions");
        paramNames.add("eCPM");
        paramNames.add("Clicks");
        paramNames.add("Network Requests");
        paramNames.add("Match Rate");
        paramNames.add("Show Rate");
        paramNames.add("CTR");

        // The first earnings request is sent before any click listener is attached, and its result
        // then requests the ad unit or country breakdown.
        binding.progressCardEarnings.setVisibility(View.VISIBLE);
        binding.progressCardGraph.setVisibility(View.VISIBLE);
        reportManager.requestReport(
                "tag_app_report_earnings",
                MediationReportManager.buildAppReportSpec("tag_app_report_earnings", "last_7_days", this.appId));

        binding.cardLast7Days.setOnClickListener(this);
        binding.cardLast30Days.setOnClickListener(this);
        binding.cardLast90Days.setOnClickListener(this);
        binding.cardLast12Months.setOnClickListener(this);

        binding.imageToolbarBack.setOnClickListener(this);
        binding.layoutSpinnerApps.setOnClickListener(this);
        binding.layoutSpinnerMedParams.setOnClickListener(this);
        binding.layoutSpinnerGraph.setOnClickListener(this);


        // The lists are rebuilt from the dashboard's app info list, keeping names and ids at
        // matching positions.
        appNames.clear();
        appIds.clear();
        if (dashboardData.getAppInfoList().size() > 0) {
            for (int i = 0; i < dashboardData.getAppInfoList().size(); i++) {
                appNames.add(dashboardData.getAppInfoList().get(i).getDisplayName());
                appIds.add(dashboardData.getAppInfoList().get(i).getAppId());
            }
        }
        // The arrow is shown only when the app picker can open, which needs more than one app.
        if (appNames.size() > 1) {
            binding.textSelectedApp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
        }

        // The tab listener gets this activity, so tab changes act on the same state the breakdowns
        // use.
        binding.tabsAppReports.setOnTabSelectedListener(new ReportTabSelectedListener(this));

        // The interstitial is requested only when isDashProActive is off, with
        // InterstitialLoadCallback given this activity.
        if (!this.appConfig.getBoolean("isDashProActive")) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            InterstitialAd.load(this, this.getResources()
                    .getString(R.string.interstitial_id), adRequest, new InterstitialLoadCallback(this));
        }

    }

    /**
     * Formats Y axis labels from the current selectedParam. Counts go through
     * NumberFormatter.format. eCPM and earnings are cut to whole numbers with the currency symbol
     * after them, so 3.7 shows as "3" followed by the symbol. Rates are cut and get "%", so 42.9
     * shows as "42%".
     */
    public final class AxisValueFormatter extends ValueFormatter {

        @Override
        public final String getFormattedValue(float value) {
            if (selectedParam.equalsIgnoreCase("Impressions")) {
                return NumberFormatter.format(value);
            } else if (selectedParam.equalsIgnoreCase("eCPM")) {
                return ((int) value) + currencySymbol;
            } else if (selectedParam.equalsIgnoreCase("Clicks")) {
                return NumberFormatter.format((int) value);
            } else if (selectedParam.equalsIgnoreCase("Network Requests")) {
                return NumberFormatter.format(value);
            } else if (selectedParam.equalsIgnoreCase("Match Rate")) {
                return ((int) value) + "%";
            } else if (selectedParam.equalsIgnoreCase("Earnings")) {
                return ((int) value) + currencySymbol;
            } else if (selectedParam.equalsIgnoreCase("Show Rate")) {
                return ((int) value) + "%";
            } else if (selectedParam.equalsIgnoreCase("CTR")) {
                return ((int) value) + "%";
            }
            // A param outside the eight names leaves every axis label empty.
            return "";
        }
    }


    /**
     * The same label rules as AxisValueFormatter. It is used by the ad unit chart, and
     * AxisValueFormatter by the country chart.
     */
    public final class AxisValueFormatter2 extends ValueFormatter {

        @Override
        public final String getFormattedValue(float value) {
            if (selectedParam.equalsIgnoreCase("Impressions")) {
                return NumberFormatter.format(value);
            } else if (selectedParam.equalsIgnoreCase("eCPM")) {
                return ((int) value) + currencySymbol;
            } else if (selectedParam.equalsIgnoreCase("Clicks")) {
                return NumberFormatter.format((int) value);
            } else if (selectedParam.equalsIgnoreCase("Network Requests")) {
                return NumberFormatter.format(value);
            } else if (selectedParam.equalsIgnoreCase("Match Rate")) {
                return ((int) value) + "%";
            } else if (selectedParam.equalsIgnoreCase("Earnings")) {
                return ((int) value) + currencySymbol;
            } else if (selectedParam.equalsIgnoreCase("Show Rate")) {
                return ((int) value) + "%";
            } else if (selectedParam.equalsIgnoreCase("CTR")) {
                return ((int) value) + "%";
            }
            return "";
        }
    }
}
