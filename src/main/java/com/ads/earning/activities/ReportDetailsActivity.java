/*
 * Shows an ad-earnings report for a month, a year or yesterday, chosen by which intent extra
 * started the screen. Month and year reports run as a chain of tagged requests through the report
 * manager: loadReports asks for the period report, onSuccess then asks for the all-apps report,
 * and that second success draws the chart, fills the summary figures and sets up the breakdown
 * tabs. Results are read back from the DashboardData instance rather than passed to the callbacks,
 * and each tab request returns through onSuccess under its own tag. Yesterday mode works from rows
 * already held in DashboardData and takes the day before the newest date found there. Earnings and
 * eCPM are treated as millionths of the currency unit and rates as fractions, so they are divided
 * by 1,000,000 or multiplied by 100 for display.
 */
package com.ads.earning.activities;

import app.earning.ui.AdUnitsAdapter;
import app.earning.ui.AppsEarningsAdapter;
import app.earning.ui.CountriesAdapter;
import app.earning.ui.MonthAdapter;
import adapters.ReportAdapter;
import app.earning.ui.YearSpinnerAdapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.net.ReportCallback;

import com.ads.earning.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.material.tabs.TabLayout;

import common.ConnectivityMonitor;
import util.NumberFormatter;

import databinding.ReportDetailsBinding;

import interfaces.DateSelectionListener;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.listeners.DateEarningsComparator;
import app.listeners.PlacementEarningsComparator;
import app.listeners.ReportChartMarker;
import app.listeners.ReportScrollListener;
import app.listeners.ReportSpinnerListener;

import app.model.DashboardData;
import app.model.ReportRow;

import com.google.android.gms.ads.internal.client.ClientRegistry;
import com.google.android.gms.ads.internal.client.FallbackNativeAdListener;
import com.google.android.gms.ads.internal.client.NativeAdLoader;
import com.google.android.gms.ads.internal.client.NativeAdLoaderBuilder;
import com.google.android.gms.ads.internal.client.NativeAdLoaderBuilderCall;

import app.auth.MediationReportManager;

import config.AppConfig;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text throughout is built by joining numbers with symbols and suffixes such as "K" and "%", so
 * the lint check on concatenated setText calls is silenced for the whole class.
 */
@SuppressLint("SetTextI18n")
public class ReportDetailsActivity extends AppCompatActivity implements ReportCallback, DateSelectionListener, View.OnClickListener {

    public static final int defaultTabIndex = 0;
    /**
     * Inflated in onCreate; every other method reaches the layout's views through it, so none of
     * them may run before onCreate has set it.
     */
    public ReportDetailsBinding binding;
    /**
     * The included summary block: yesterday's figures or the month and year totals are written
     * into the text views looked up from it, and the whole block is hidden when there is no data.
     */
    public View dataParamsView;
    public TextView titleYesterdayView, earningsYesterdayView, impressionsView, ecpmView, networkRequestsView,
            matchRateView, clicksView, showRateView, ctrView;
    public RelativeLayout progressCardYesterday;

    /**
     * Year strings from NumberFormatter.getYears(); both period modes look up the current year in
     * it by text, and onYearSelected turns the picked entry back into selectedYear.
     */
    public ArrayList<String> years = new ArrayList<>();
    /**
     * Month names from the months_array resource, indexed by selectedMonth; Arrays.asList gives a
     * fixed-size list.
     */
    public List<String> months = new ArrayList<>();
    /**
     * currentMonth and currentYear come from the device clock when the screen opens;
     * currencySymbol is used by the summary totals and by the chart's axis formatter.
     */
    public String currentMonth, currentYear, currencySymbol = "";

    /**
     * Tag placed on the list icon while the list is chosen; the chart and summary refreshes
     * compare the icon's tag with it to decide whether the list or the chart stays visible after
     * new data.
     */
    public String listViewTag = "List";
    /**
     * selectedMonth is a 0-based index into months and selectedYear a full year number; both go
     * into the monthly and yearly report specs.
     */
    public int selectedMonth = 0, selectedYear = 0;
    /**
     * At most one mode flag is set, by the intent extra; with neither set, as in yesterday mode,
     * loadReports sends nothing and the chart and summary methods find an empty list.
     * nativeAdLoaded turns true in the ad callback and stops further ad requests.
     */
    public boolean isMonthlyReport = false, isYearlyReport = false, nativeAdLoaded = false;

    public MediationReportManager reportManager;
    public DashboardData dataManager;
    public AppConfig prefs;
    public ConnectivityMonitor connectivityMonitor;
    /**
     * Used for every newest-date lookup; it orders rows by their yyyyMMdd date text.
     */
    public DateComparator dateComparator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before any of the view lookups below.
        binding = ReportDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The summary text views live inside the included layout, so they are looked up on it
        // rather than on the binding.
        dataParamsView = findViewById(R.id.include_data_params);
        titleYesterdayView = dataParamsView.findViewById(R.id.text_title_yesterday);
        earningsYesterdayView = dataParamsView.findViewById(R.id.text_earnings_yesterday);
        impressionsView = dataParamsView.findViewById(R.id.text_impressions);
        ecpmView = dataParamsView.findViewById(R.id.text_ecpm);
        networkRequestsView = dataParamsView.findViewById(R.id.text_network_req);
        clicksView = dataParamsView.findViewById(R.id.text_clicks);
        matchRateView = dataParamsView.findViewById(R.id.text_matchrate);
        showRateView = dataParamsView.findViewById(R.id.text_showrate);
        ctrView = dataParamsView.findViewById(R.id.text_ctr);
        progressCardYesterday = dataParamsView.findViewById(R.id.progress_card_yesterday);

        reportManager = MediationReportManager.instance;
        // Hands this activity, which implements ReportCallback, to the report manager; the tagged
        // requests made later are answered through onSuccess and onError.
        reportManager.initialize(this, this);
        dataManager = DashboardData.getInstance();

        prefs = AppConfig.instance;
        // init receives this context before the getString call below reads the stored currency
        // code.
        prefs.init(this);
        connectivityMonitor = ConnectivityMonitor.INSTANCE;
        // Sets the context on the monitor whose isConnected decides in loadReports whether any
        // request is sent.
        connectivityMonitor.context = getApplicationContext();
        dateComparator = new DateComparator();

        // Currency.getInstance throws for a null code or one that is not an ISO 4217 currency, so
        // a missing or invalid stored code stops onCreate here.
        currencySymbol = Currency.getInstance(prefs.getString("currencyCode")).getSymbol();

        final Calendar calendar = Calendar.getInstance();
        // Formats the current time as month name, space, year in the default locale; the part
        // before the first space becomes currentMonth and the rest currentYear.
        String monthYear = new SimpleDateFormat("MMMM yyyy").format(calendar.getTime());
        currentMonth = monthYear.substring(0, monthYear.indexOf(" "));
        currentYear = monthYear.substring(monthYear.indexOf(" ") + 1);
        months = Arrays.asList(getResources().getStringArray(R.array.months_array));

        // The period picker scrolls sideways; the per-period list and the breakdown list are
        // vertical, and the per-period list has nested scrolling off so it moves with the outer
        // scroll view.
        binding.recyclerReportDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerMonthEarnings.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerMonthEarnings.setNestedScrollingEnabled(false);
        binding.recyclerMediationDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The mode comes from which extra is present, tested in this order; with none of the
        // three, no report is set up and only the click and scroll listeners below are attached.
        if (getIntent().hasExtra("MonthsReport")) {
            isMonthlyReport = true;
            // NumberFormatter.monthKey is the extra's key at this point; it is read before the
            // assignment below reuses that static for the chosen month's name. A missing extra
            // gives month index 0.
            selectedMonth = getIntent().getExtras().getInt(NumberFormatter.monthKey);

            binding.textSelectedMonth.setText(currentMonth);
            binding.spinnerSelectYear.setVisibility(View.VISIBLE);
            binding.textNoRecords.setText("No earnings for this month.");

            // selectedMonth must be a valid index into months, otherwise get throws and onCreate
            // fails.
            NumberFormatter.monthKey = months.get(selectedMonth);

            final MonthAdapter monthAdapter = new MonthAdapter(this, months, selectedMonth, true);
            binding.recyclerReportDetails.setAdapter(monthAdapter);
            // Indexes 0 to 2 stay at the start of the picker; from 3 up it scrolls to the item
            // before the selected one, so index 7 scrolls to position 6.
            if (selectedMonth > 2)
                binding.recyclerReportDetails.scrollToPosition(selectedMonth - 1);

            // Unlike the yearly branch, this branch sends no request itself; loadReports runs from
            // onMonthSelected, onYearSelected or the Try again button.
            years = NumberFormatter.getYears();
            YearSpinnerAdapter yearArrayAdapter = new YearSpinnerAdapter(this, years);
            binding.spinnerSelectYear.setAdapter(yearArrayAdapter);

            int yearIndex = years.indexOf(currentYear);
            // selectedYear starts from the current year's text, not from the spinner entry.
            selectedYear = Integer.parseInt(currentYear);
            binding.spinnerSelectYear.setSelection(yearIndex);
            binding.spinnerSelectYear.setOnItemSelectedListener(new ReportSpinnerListener(this));
        } else if (getIntent().hasExtra("YearReport")) {
            isYearlyReport = true;
            binding.textSelectedMonth.setText(currentYear);
            binding.spinnerSelectYear.setVisibility(View.INVISIBLE);
            binding.textNoRecords.setText("No earnings for this year.");

            years = NumberFormatter.getYears();
            // Here the current year must be in years: indexOf would return -1 and years.get would
            // then throw.
            int yearIndex = years.indexOf(currentYear);
            selectedYear = Integer.parseInt(years.get(yearIndex));
            // Also written to the static NumberFormatter.selectedYear, where other classes can
            // read it; the monthly branch does not set it.
            NumberFormatter.selectedYear = selectedYear;

            // The same picker adapter serves years here, with false as its last argument where the
            // monthly branch passes true.
            final MonthAdapter yearAdapter = new MonthAdapter(this, years, yearIndex, false);
            binding.recyclerReportDetails.setAdapter(yearAdapter);
            if (yearIndex > 2)
                binding.recyclerReportDetails.scrollToPosition(yearIndex - 1);

            // The yearly report is requested at once, which starts the request chain continued in
            // onSuccess.
            loadReports();
        } else if (getIntent().hasExtra("YesterdayReport")) {
            // Yesterday mode has no period to pick and no chart, so the spinner, the picker and
            // the graph card are hidden.
            binding.spinnerSelectYear.setVisibility(View.INVISIBLE);
            binding.recyclerReportDetails.setVisibility(View.GONE);
            binding.cardReportGraph.setVisibility(View.GONE);
            binding.textSelectedMonth.setText("Yesterday");
            binding.textNoRecords.setText("No earnings for yesterday.");

            try {
                List<ReportRow> reportsList = new ArrayList<>();
                ReportRow yesterdayReport = null;
                // An empty appId means all apps, so the whole mediation list is searched;
                // otherwise only rows of that app count.
                if (NumberFormatter.appId.equalsIgnoreCase("")) {
                    reportsList = dataManager.getMediationReportList();
                    try {
                        // Yesterday is the day before the newest date present in the data, not the
                        // day before today. Calendar.add rolls over month and year ends, so a
                        // newest date on the first of a month gives the last day of the previous
                        // month. An empty list makes Collections.max throw, which the inner catch
                        // turns into no report.
                        String latestDate = ((ReportRow) Collections.max(reportsList, dateComparator)).getDate();
                        DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                        Date endDate = dayFormat.parse(latestDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDate);
                        cal.add(Calendar.DATE, -1);
                        latestDate = dayFormat.format(cal.getTime());

                        for (int i = 0; i < reportsList.size(); i++) {
                            // The first row with the target date is taken, compared ignoring case.
                            if (reportsList.get(i).getDate().equalsIgnoreCase(latestDate)) {
                                yesterdayReport = reportsList.get(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        yesterdayReport = null;
                    }
                } else {
                    reportsList = dataManager.getAppsMediationReportList();
                    // With an app selected the loop does not stop, so the last row matching both
                    // the date and appId wins; an empty list leaves yesterdayReport null.
                    if (reportsList.size() > 0) {
                        String latestDate = ((ReportRow) Collections.max(reportsList, dateComparator)).getDate();
                        DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                        Date endDate = dayFormat.parse(latestDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDate);
                        cal.add(Calendar.DATE, -1);
                        latestDate = dayFormat.format(cal.getTime());

                        for (int i = 0; i < reportsList.size(); i++) {
                            if (reportsList.get(i).getDate().equals(latestDate) && reportsList.get(i).getAppId().equals(NumberFormatter.appId)) {
                                yesterdayReport = reportsList.get(i);
                            }
                        }
                    }
                }

                if (yesterdayReport != null) {
                    // Earnings and eCPM are divided by 1,000,000: an earnings text of "2500000"
                    // shows as 2.50 in the currency.
                    double earningsYesterday = Double.parseDouble(yesterdayReport.getEstimatedEarnings());
                    earningsYesterday /= 1000000;
                    double ecpmYesterday = Double.parseDouble(yesterdayReport.geteCPM());
                    ecpmYesterday /= 1000000;
                    double networkRequestsYesterday = Double.parseDouble(yesterdayReport.getAdRequests());
                    double impressionsYesterday = Double.parseDouble(yesterdayReport.getImpressions());
                    // Rates are fractions scaled to percent below, so 0.1234 is shown as 12.34%.
                    double matchRate = yesterdayReport.getMatchRate();
                    double showRate = yesterdayReport.getShowrate();
                    matchRate *= 100;
                    double ctrRate = yesterdayReport.getImpressionCTR();
                    showRate *= 100;
                    ctrRate *= 100;
                    double clicksYesterday = Double.parseDouble(yesterdayReport.getAdClicks());

                    // Counts of 1000 or more are shown in thousands with two decimals, so 15320
                    // requests become "15.32K"; smaller counts keep two decimals, such as
                    // "742.00".
                    if (networkRequestsYesterday >= 1000) {
                        networkRequestsYesterday /= 1000;
                        networkRequestsView.setText(new DecimalFormat("0.00").format(networkRequestsYesterday) + "K");
                    } else {
                        networkRequestsView.setText(new DecimalFormat("0.00").format(networkRequestsYesterday));
                    }

                    if (impressionsYesterday >= 1000) {
                        impressionsYesterday /= 1000;
                        impressionsView.setText(new DecimalFormat("0.00").format(impressionsYesterday) + "K");
                    } else {
                        impressionsView.setText(new DecimalFormat("0.00").format(impressionsYesterday));
                    }

                    if (clicksYesterday >= 1000) {
                        clicksYesterday /= 1000;
                        clicksView.setText(new DecimalFormat("0.00").format(clicksYesterday) + "K");
                    } else {
                        // Small click counts are appended as a double, so 12 clicks show as
                        // "12.0".
                        clicksView.setText(clicksYesterday + "");
                    }

                    // This local symbol shadows the field but is built from the same stored
                    // currency code.
                    String currencySymbol = Currency.getInstance(prefs.getString("currencyCode")).getSymbol();
                    earningsYesterdayView.setText(currencySymbol + new DecimalFormat("0.00").format(earningsYesterday));
                    ecpmView.setText(currencySymbol + new DecimalFormat("0.00").format(ecpmYesterday));
                    matchRateView.setText(new DecimalFormat("0.00").format(matchRate) + "%");
                    showRateView.setText(new DecimalFormat("0.00").format(showRate) + "%");
                    ctrView.setText(new DecimalFormat("0.00").format(ctrRate) + "%");

                    // Yesterday's ad goes into the second template; every other caller passes a
                    // different type and fills the first.
                    loadNativeAd("YesterdayReport");

                    dataParamsView.setVisibility(View.VISIBLE);
                    binding.textNoRecords.setVisibility(View.GONE);
                } else {
                    // With no row for yesterday the summary block is hidden and the no-earnings
                    // message shown.
                    dataParamsView.setVisibility(View.GONE);
                    binding.textNoRecords.setVisibility(View.VISIBLE);
                }
                titleYesterdayView.setVisibility(View.VISIBLE);
                earningsYesterdayView.setVisibility(View.VISIBLE);

                progressCardYesterday.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

            // Any exception inside the try leaves the views as they were, including the progress
            // indicator; the tabs are still set up afterwards, and tab 0 shows yesterday's per-app
            // rows.
            setupTabs();
        }

        // selAppName, when present, is shown in parentheses beside the title.
        if (getIntent().hasExtra("selAppName"))
            binding.textReportApps.setText("(" + getIntent().getExtras().getString("selAppName") + ")");

        binding.imageGraphView.setOnClickListener(this);
        binding.imageListView.setOnClickListener(this);
        binding.imageToolbarBack.setOnClickListener(this);
        binding.btnTryAgain.setOnClickListener(this);
        // An empty tag means chart mode; from here on the icon's tag is never null, which the
        // equals checks in the refresh methods rely on.
        binding.imageListView.setTag("");
        // The chart icon starts highlighted and the list icon dimmed, matching the empty tag.
        binding.imageGraphView.setColorFilter(ContextCompat.getColor(this, R.color.purple_700), PorterDuff.Mode.SRC_IN);
        binding.imageListView.setColorFilter(ContextCompat.getColor(this, R.color.text_color_dark), PorterDuff.Mode.SRC_IN);

        // View.setOnScrollChangeListener exists from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.nestedScrollReports.setOnScrollChangeListener(new ReportScrollListener(this));
        }
    }

    /**
     * Builds an ad loader for the native unit id from resources and requests one ad unless an ad
     * has already arrived or the pro flag is set. reportType picks the template: "YesterdayReport"
     * fills the second one and any other value the first.
     */
    public final void loadNativeAd(final String reportType) {
        // These colors are captured by the listener below and applied as the template's background
        // and call-to-action colors.
        final ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.white));
        final ColorDrawable buttonBackgroundColor = new ColorDrawable(getResources().getColor(R.color.purple_700));

        String adUnitId = getResources().getString(R.string.native_id);
        zzbpo adapterCreator = new zzbpo();
        // The loader builder comes from the ad client factory in ClientRegistry, created for this
        // activity and the unit id.
        NativeAdLoaderBuilder loaderDelegate = (NativeAdLoaderBuilder) new NativeAdLoaderBuilderCall(ClientRegistry.instance.adClientFactory, this, adUnitId, adapterCreator).create(this, false);

        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Set before any template work, so a later loadNativeAd call skips the request and
                // only changes visibility.
                nativeAdLoaded = true;
                NativeTemplateStyle styles = new NativeTemplateStyle();
                styles.mainBackgroundColor = backgroundColor;
                styles.callToActionBackgroundColor = buttonBackgroundColor;

                TemplateView template1 = findViewById(R.id.my_template_1);
                TemplateView template2 = findViewById(R.id.my_template_2);
                // With the pro flag on, both templates stay hidden even though an ad arrived.
                if (prefs.getBoolean("isDashProActive")) {
                    template1.setVisibility(View.GONE);
                    template2.setVisibility(View.GONE);
                } else {
                    if (reportType.equalsIgnoreCase("YesterdayReport")) {
                        template2.setStyles(styles);
                        template2.setNativeAd(nativeAd);
                        template2.setVisibility(View.VISIBLE);
                        template1.setVisibility(View.GONE);
                    } else {
                        template1.setStyles(styles);
                        template1.setNativeAd(nativeAd);
                        template2.setVisibility(View.GONE);
                        template1.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        // If attaching the listener fails, the error is only logged; the loader is still built and
        // requested below.
        try {
            loaderDelegate.zzk(new zzbte(nativeAdListener));
        } catch (RemoteException e) {
            zzcbn.zzk("Failed to add google native ad listener", e);
        }

        // When building fails, an AdLoader around a fallback loader is created instead, so
        // adLoader is never null at the request below.
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, loaderDelegate.zze());
        } catch (RemoteException e) {
            zzcbn.zzh("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new NativeAdLoader(new FallbackNativeAdListener()));
        }

        // nativeAdLoaded only turns true in the callback, so calls made before the first ad
        // arrives each send a request. Afterwards the existing ad is kept and the first template
        // is made visible, or both are hidden while the pro flag is on.
        if (!nativeAdLoaded && !prefs.getBoolean("isDashProActive")) {
            AdRequest.Builder adRequestBuilder;
            adRequestBuilder = new AdRequest.Builder();
            adLoader.loadAd(new AdRequest(adRequestBuilder));
        } else {
            if (prefs.getBoolean("isDashProActive")) {
                binding.myTemplate1.setVisibility(View.GONE);
                binding.myTemplate2.setVisibility(View.GONE);
            } else
                binding.myTemplate1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The list icon's tag records the chosen view: empty for the chart and listViewTag for the
        // list. The chart and summary refreshes read it after each load to keep the same view.
        int id = view.getId();
        if (id == R.id.image_graph_view) {
                binding.imageListView.setTag("");
                binding.recyclerMonthEarnings.setVisibility(View.GONE);
                binding.earningsLineChart.setVisibility(View.VISIBLE);
                binding.imageGraphView.setColorFilter(ContextCompat.getColor(this, R.color.purple_700), PorterDuff.Mode.SRC_IN);
                binding.imageListView.setColorFilter(ContextCompat.getColor(this, R.color.text_color_dark), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.image_list_view) {
                binding.imageListView.setTag(listViewTag);
                binding.recyclerMonthEarnings.setVisibility(View.VISIBLE);
                binding.earningsLineChart.setVisibility(View.GONE);
                binding.imageListView.setColorFilter(ContextCompat.getColor(this, R.color.purple_700), PorterDuff.Mode.SRC_IN);
                binding.imageGraphView.setColorFilter(ContextCompat.getColor(this, R.color.text_color_dark), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.image_toolbar_back) {
                finish();
        } else if (id == R.id.btn_try_again) {
                // Try again repeats the request for the current mode; in yesterday mode neither
                // mode flag is set, so it sends no request.
                loadReports();
        }
    }

    @Override
    public final void onMonthSelected(int monthIndex) {
        binding.recyclerMonthEarnings.setVisibility(View.GONE);

        binding.textSelectedMonth.setText(months.get(monthIndex));
        selectedMonth = monthIndex;
        loadReports();
    }

    @Override
    public final void onYearSelected(int yearIndex) {
        DateFormat yearFormat;
        Date date;
        Calendar cal = Calendar.getInstance();
        yearFormat = new SimpleDateFormat("yyyy");
        cal.set(Calendar.YEAR, Integer.parseInt(years.get(yearIndex)));
        date = cal.getTime();
        String dateText = yearFormat.format(date);

        binding.textSelectedMonth.setText(dateText);
        selectedYear = Integer.parseInt(years.get(yearIndex));

        binding.recyclerMonthEarnings.setVisibility(View.GONE);

        loadReports();
    }

    public final void loadReports() {
        // Offline, only the Try again layout is shown and nothing is requested. Online, the
        // full-screen progress replaces the no-records text if that text is showing; otherwise the
        // three card progress indicators appear.
        boolean isConnected = connectivityMonitor.isConnected();
        if (!isConnected)
            binding.layoutTryAgain.setVisibility(View.VISIBLE);
        else
            binding.layoutTryAgain.setVisibility(View.GONE);

        if (isConnected) {
            if (binding.textNoRecords.getVisibility() == View.VISIBLE) {
                binding.textNoRecords.setVisibility(View.GONE);
                binding.progressReportsDetails.setVisibility(View.VISIBLE);
            } else {
                binding.progressCardApps.setVisibility(View.VISIBLE);
                binding.progressCardGraph.setVisibility(View.VISIBLE);
                progressCardYesterday.setVisibility(View.VISIBLE);
            }

            if (isMonthlyReport) {
                // The tag is passed both as the request key and into the spec, and onSuccess
                // dispatches on it. Monthly requests use requestReportForTag with a month-and-year
                // spec, yearly ones requestReportWithTag with a year spec.
                reportManager.requestReportForTag("tag_month_mediation_report", MediationReportManager.buildMonthlyReportSpec(selectedMonth, selectedYear, "tag_month_mediation_report"));
            } else if (isYearlyReport) {
                reportManager.requestReportWithTag("tag_year_mediation_report", MediationReportManager.buildYearlyReportSpec(selectedYear, "tag_year_mediation_report"));
            }
        }
    }

    @Override
    public final void onSuccess(String key) {
        switch (key) {
            case "tag_month_mediation_report":
            case "tag_year_mediation_report":
                loadAllAppsReport();
                break;

            // These keys must match the ones sent by loadAllAppsReport exactly, or the chain stops
            // after the first request.
            case "tag_month_ediation_report_all_apps":
            case "tag_year_mediation_report_all_apps":
                showEarningsChart();
                showSummaryStats();
                setupTabs();
                break;

            // Month and year tab results need no date filtering; the loaders sort and show the
            // whole list.
            case "tag_month_mediation_adunits":
            case "tag_year_mediation_adunits":
                loadAdUnitsReport();
                break;

            case "tag_month_mediation_country":
            case "tag_year_mediation_country":
                loadCountriesReport();
                break;

            case "tag_mediation_adunits":
                // Yesterday's ad units: the same newest-date-minus-one-day rule picks the rows,
                // then the selected app, if any, and the earnings threshold filter them.
                List<ReportRow> reportUnitsList = dataManager.getAdUnitsMediationList();
                if (reportUnitsList.size() > 0) {
                    try {
                        List<ReportRow> updatedReportList = new ArrayList<>();

                        String latestDate = ((ReportRow) Collections.max(reportUnitsList, dateComparator)).getDate();
                        DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                        Date endDate = dayFormat.parse(latestDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDate);
                        cal.add(Calendar.DATE, -1);
                        latestDate = dayFormat.format(cal.getTime());

                        for (int i = 0; i < reportUnitsList.size(); i++) {
                            if (reportUnitsList.get(i).getDate().equals(latestDate)) {
                                if (NumberFormatter.appId.equals("")) {
                                    // 10000 millionths is 0.01 in the currency, so rows earning
                                    // less than that are dropped: 9999 is left out and 10000 kept.
                                    if (Double.parseDouble(reportUnitsList.get(i).getEstimatedEarnings()) >= 10000)
                                        updatedReportList.add(reportUnitsList.get(i));
                                } else {
                                    if (reportUnitsList.get(i).getAppId().equals(NumberFormatter.appId)) {
                                        if (Double.parseDouble(reportUnitsList.get(i).getEstimatedEarnings()) >= 10000)
                                            updatedReportList.add(reportUnitsList.get(i));
                                    }
                                }
                            }
                        }

                        // An empty result hides the whole card; onTabSelected shows it again on
                        // the next tab change.
                        if (updatedReportList.size() > 0) {
                            Collections.sort(updatedReportList, new DateEarningsComparator());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            binding.recyclerMediationDetails.setLayoutParams(layoutParams);

                            // The filtered and sorted list is stored back in DashboardData, and
                            // the adapter is given the same list.
                            dataManager.setAdUnitsList(updatedReportList);
                            AdUnitsAdapter adUnitsAdapter = new AdUnitsAdapter(this, updatedReportList, true, true);
                            binding.recyclerMediationDetails.setAdapter(adUnitsAdapter);
                        } else
                            binding.cardReportApps.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // A failure is logged and the list keeps its previous adapter; the
                        // progress indicator below is hidden either way.
                        Log.e("APP", e.getLocalizedMessage());
                    }
                } else
                    binding.cardReportApps.setVisibility(View.GONE);

                binding.progressCardApps.setVisibility(View.GONE);
                break;

            case "tag_mediation_country":
                // Countries for yesterday: both branches test only the date and the earnings
                // threshold, so unlike the ad-unit case no appId match is made.
                List<ReportRow> reportsCountriesList = dataManager.getCountryMediationList();
                if (reportsCountriesList.size() > 0) {
                    try {
                        List<ReportRow> yesterdayReportList;
                        yesterdayReportList = new ArrayList<>();

                        String latestDate = ((ReportRow) Collections.max(reportsCountriesList, dateComparator)).getDate();
                        DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                        Date endDate = dayFormat.parse(latestDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDate);
                        cal.add(Calendar.DATE, -1);
                        latestDate = dayFormat.format(cal.getTime());

                        for (int i = 0; i < reportsCountriesList.size(); i++) {
                            if (reportsCountriesList.get(i).getDate().equals(latestDate)) {
                                if (NumberFormatter.appId.equals("")) {
                                    if (Double.parseDouble(reportsCountriesList.get(i).getEstimatedEarnings()) >= 10000)
                                        yesterdayReportList.add(reportsCountriesList.get(i));
                                } else {
                                    if (Double.parseDouble(reportsCountriesList.get(i).getEstimatedEarnings()) >= 10000)
                                        yesterdayReportList.add(reportsCountriesList.get(i));
                                }
                            }
                        }

                        if (yesterdayReportList.size() > 0) {
                            Collections.sort(yesterdayReportList, new PlacementEarningsComparator());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            binding.recyclerMediationDetails.setLayoutParams(layoutParams);

                            dataManager.setCountriesReportsList(yesterdayReportList);
                            final CountriesAdapter countriesAdapter = new CountriesAdapter(this, yesterdayReportList, true, true);
                            binding.recyclerMediationDetails.setAdapter(countriesAdapter);
                        } else
                            binding.cardReportApps.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.e("APP", e.getLocalizedMessage());
                    }
                } else {
                    binding.cardReportApps.setVisibility(View.GONE);
                }

                binding.progressCardApps.setVisibility(View.GONE);
                break;
        }
    }

    public final void loadAllAppsReport() {
        // Second step of the chain, called from onSuccess after the period report; with neither
        // mode flag set it does nothing.
        if (isMonthlyReport) {
            reportManager.requestReportForTag("tag_month_ediation_report_all_apps", MediationReportManager.buildMonthlyReportSpec(selectedMonth, selectedYear, "tag_month_ediation_report_all_apps"));
        } else if (isYearlyReport) {
            reportManager.requestReportWithTag("tag_year_mediation_report_all_apps", MediationReportManager.buildYearlyReportSpec(selectedYear, "tag_year_mediation_report_all_apps"));
        }
    }

    public final void loadAppsReport() {
        // Tab 0 in month and year mode: keeps apps earning at least 10000 millionths, sorts them
        // highest earnings first and shows them. The progress indicators are hidden only at the
        // end of the try, so an exception leaves them showing.
        binding.progressCardApps.setVisibility(View.VISIBLE);
        try {
            List<ReportRow> updatedReportList = new ArrayList<>();
            List<ReportRow> reportsList = new ArrayList<>();
            if (isMonthlyReport)
                reportsList = dataManager.getAppsMonthMediationList();
            else if (isYearlyReport)
                reportsList = dataManager.getAppsYearMediationReportsList();

            for (int i = 0; i < reportsList.size(); i++) {
                if (Double.parseDouble(reportsList.get(i).getEstimatedEarnings()) >= 10000)
                    updatedReportList.add(reportsList.get(i));
            }

            // A non-empty result also hides the no-records text and makes the card visible again.
            if (updatedReportList.size() > 0) {
                Collections.sort(updatedReportList, new AppsEarningsComparator());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.recyclerMediationDetails.setLayoutParams(layoutParams);

                dataManager.setAppReportsList(updatedReportList);
                AppsEarningsAdapter appReportsAdapter = new AppsEarningsAdapter(this, updatedReportList, true, true);
                binding.recyclerMediationDetails.setAdapter(appReportsAdapter);

                binding.textNoRecords.setVisibility(View.GONE);
                binding.cardReportApps.setVisibility(View.VISIBLE);
            } else {
                binding.cardReportApps.setVisibility(View.GONE);
            }

            binding.progressCardApps.setVisibility(View.GONE);
            binding.progressReportsDetails.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("APP", e.getLocalizedMessage());
        }
    }

    public final void loadAdUnitsReport() {
        // Month and year ad units are sorted by earnings, highest first, with no threshold; an
        // empty list hides the recycler rather than the card, and onTabSelected shows it again.
        List<ReportRow> reportUnitsList = dataManager.getAdUnitsMediationList();
        if (reportUnitsList.size() > 0) {
            Collections.sort(reportUnitsList, new AdUnitsEarningsComparator());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.recyclerMediationDetails.setLayoutParams(layoutParams);

            dataManager.setAdUnitsList(reportUnitsList);
            AdUnitsAdapter adUnitsAdapter = new AdUnitsAdapter(this, reportUnitsList, true, true);
            binding.recyclerMediationDetails.setAdapter(adUnitsAdapter);
        } else
            binding.recyclerMediationDetails.setVisibility(View.GONE);

        binding.progressCardApps.setVisibility(View.GONE);
    }

    public final void loadCountriesReport() {
        // Works like the ad-unit loader but for countries, writing the sorted list back through
        // setCountriesReportsList.
        List<ReportRow> reportCountriesList = dataManager.getCountryMediationList();
        if (reportCountriesList.size() > 0) {
            Collections.sort(reportCountriesList, new CountriesEarningsComparator());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.recyclerMediationDetails.setLayoutParams(layoutParams);

            dataManager.setCountriesReportsList(reportCountriesList);
            CountriesAdapter countriesAdapter = new CountriesAdapter(this, reportCountriesList, true, true);
            binding.recyclerMediationDetails.setAdapter(countriesAdapter);
        } else
            binding.recyclerMediationDetails.setVisibility(View.GONE);

        binding.progressCardApps.setVisibility(View.GONE);
    }

    @Override
    public final void onError(String errorMessage, String key) {
        // The message is always toasted, and a null message shows as "null". Failures of the
        // period or all-apps request clear every progress indicator, breakdown failures clear only
        // the card's, and unknown keys get only the toast.
        Toast.makeText(this, "" + errorMessage, Toast.LENGTH_SHORT).show();
        switch (key) {
            case "tag_month_mediation_report":
            case "tag_year_mediation_report":
            case "tag_month_ediation_report_all_apps":
            case "tag_year_mediation_report_all_apps":
                binding.progressCardGraph.setVisibility(View.GONE);
                binding.progressReportsDetails.setVisibility(View.GONE);
                binding.progressCardApps.setVisibility(View.GONE);
                progressCardYesterday.setVisibility(View.GONE);
                break;
            case "tag_month_mediation_country":
            case "tag_year_mediation_country":
            case "tag_month_mediation_adunits":
            case "tag_year_mediation_adunits":
            case "tag_mediation_country":
            case "tag_mediation_adunits":
                binding.progressCardApps.setVisibility(View.GONE);
                break;
        }
    }

    public final void showEarningsChart() {
        // Draws one point per row of the month or year list, in list order, with the row index as
        // x. With neither mode set the list is empty and the no-records state is shown.
        List<ReportRow> reportsList = new ArrayList<>();
        if (isMonthlyReport)
            reportsList = dataManager.getMonthsMediationList();
        else if (isYearlyReport)
            reportsList = dataManager.getYearMediationReportList();

        final List<Double> earningDaysList = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (reportsList.size() > 0) {
            // Any data requests an ad for the first template.
            loadNativeAd("");

            SimpleDateFormat fromFormat = null, toFormat = null;
            String label;
            for (int i = 0; i < reportsList.size(); i++) {
                try {
                    // Each value is converted from millionths to currency units before plotting.
                    double earnings = Double.parseDouble(reportsList.get(i).getEstimatedEarnings());
                    earnings /= 1000000.0;
                    earningDaysList.add(earnings);

                    // Monthly rows carry a full day and get a day-and-month-name label; yearly
                    // rows carry a year and month and get a month-name-and-year label.
                    if (isMonthlyReport) {
                        fromFormat = new SimpleDateFormat("yyyyMMdd");
                        toFormat = new SimpleDateFormat("dd MMMM");
                    } else if (isYearlyReport) {
                        fromFormat = new SimpleDateFormat("yyyyMM");
                        toFormat = new SimpleDateFormat("MMMM yyyy");
                    }

                    label = toFormat.format(fromFormat.parse(reportsList.get(i).getDate()));
                    labels.add(label);
                } catch (Exception ignored) {
                }
            }

            binding.earningsLineChart.getAxisLeft().mTextColor = getResources().getColor(R.color.text_color_black);
            binding.earningsLineChart.invalidate();
            binding.earningsLineChart.clear();

            binding.earningsLineChart.setElevation(0);
            binding.earningsLineChart.setTouchEnabled(false);
            binding.earningsLineChart.setPinchZoom(true);
            binding.earningsLineChart.setTouchEnabled(true);
            binding.earningsLineChart.getDescription().mTextColor = getResources().getColor(R.color.text_color_black);
            binding.earningsLineChart.getLegend().mTextColor = getResources().getColor(R.color.text_color_black);

            XAxis xAxis = binding.earningsLineChart.getXAxis();
            xAxis.mPosition = 2;
            // Axis labels are not drawn; the label count still follows the number of points.
            xAxis.mDrawLabels = false;
            xAxis.setLabelCount(earningDaysList.size());

            YAxis leftAxis = binding.earningsLineChart.getAxisLeft();
            leftAxis.removeAllLimitLines();

            // The top of the axis gets headroom: below 5 it adds 1, so a maximum of 3.2 gives 4.2;
            // otherwise it adds 5, so 12.5 gives 17.5. The bottom is pinned at 0.
            double maxEarning = Collections.max(earningDaysList);
            float maxValue = Float.parseFloat(maxEarning + "");
            leftAxis.setAxisMaximum(maxEarning < 5.0 ? maxValue + 1 : maxValue + 5);
            leftAxis.setAxisMinimum(0f);
            leftAxis.F = false;
            leftAxis.u = false;
            // Left-axis labels use the inner formatter, which appends the currency symbol.
            leftAxis.mAxisValueFormatter = new CurrencyValueFormatter();
            leftAxis.mDrawGridLines = false;

            xAxis.mDrawGridLines = false;
            binding.earningsLineChart.getDescription().mEnabled = false;
            binding.earningsLineChart.getAxisRight().mEnabled = false;

            ArrayList<Entry> dataValues = new ArrayList<>();
            for (int i = 0; i < earningDaysList.size(); i++) {
                // Values are rounded to two decimals through text formatted with US symbols, so
                // the decimal point is a dot that Double.parseDouble accepts even where the
                // default locale uses a comma; 3.14159 becomes 3.14.
                double earning = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(earningDaysList.get(i)));
                label = labels.get(i);
                label = label.substring(0, label.indexOf(" "));

                if (isYearlyReport) {
                    dataValues.add(new Entry(i, (float) earning));
                } else
                    dataValues.add(new Entry(i, (float) earning));
            }

            // An existing chart reuses its first data set and replaces its entries; only a new
            // chart gets the styling. The value-selected listener gets this period's rows either way.
            if (binding.earningsLineChart.getData() != null && binding.earningsLineChart.getData().getDataSetCount() > 0) {
                DataSet set1 = binding.earningsLineChart.getData().getDataSetByIndex(0);
                set1.mEntries = dataValues;
                set1.notifyDataSetChanged();
                binding.earningsLineChart.getData().notifyDataChanged();
                binding.earningsLineChart.notifyDataSetChanged();
                binding.earningsLineChart.setOnChartValueSelectedListener(new ReportChartMarker(this, reportsList));
            } else {
                // First-time setup: a single teal line with circle markers and no value labels on
                // the points.
                LineDataSet set1 = new LineDataSet("Earnings", dataValues);
                set1.mDrawCircles = true;
                set1.setColor(getResources().getColor(R.color.teal_700));
                set1.setCircleColor(getResources().getColor(R.color.teal_700));
                set1.setLineWidth(1f);
                set1.mDrawCircleHole = false;
                set1.mDrawFilled = false;
                set1.mFormLineWidth = 5f;
                set1.mFormSize = 4f;
                set1.mFillColor = Color.WHITE;
                set1.mDrawValues = false;
                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                set1.setValueTextColor(getResources().getColor(R.color.text_color_black));
                binding.earningsLineChart.setData(data);
                binding.earningsLineChart.setOnChartValueSelectedListener(new ReportChartMarker(this, reportsList));
            }

            // The list or the chart is shown according to the icon's tag, so a refresh keeps the
            // view chosen with the icons.
            if (binding.imageListView.getTag().equals(listViewTag)) {
                binding.recyclerMonthEarnings.setVisibility(View.VISIBLE);
                binding.earningsLineChart.setVisibility(View.GONE);
            } else {
                binding.recyclerMonthEarnings.setVisibility(View.GONE);
                binding.earningsLineChart.setVisibility(View.VISIBLE);
            }

            binding.cardReportGraph.setVisibility(View.VISIBLE);
            binding.textNoRecords.setVisibility(View.GONE);
        } else {
            // No rows: the graph card, summary block and first ad template are hidden and the
            // no-records text is shown.
            binding.cardReportGraph.setVisibility(View.GONE);
            dataParamsView.setVisibility(View.GONE);
            binding.textNoRecords.setVisibility(View.VISIBLE);
            binding.myTemplate1.setVisibility(View.GONE);
        }

        // The full-screen progress is hidden in both cases.
        binding.progressReportsDetails.setVisibility(View.GONE);
    }

    /**
     * Fills the summary block and the per-period list for the current mode. Monthly averages
     * divide by every row, yearly averages only by rows with a positive eCPM. Parse errors are not
     * caught here and propagate to onSuccess.
     */
    public final void showSummaryStats() {
        List<ReportRow> reportsList = new ArrayList<>();
        if (isMonthlyReport)
            reportsList = dataManager.getMonthsMediationList();
        else if (isYearlyReport)
            reportsList = dataManager.getYearMediationReportList();

        if (reportsList.size() > 0) {
            if (isMonthlyReport) {
                final ReportAdapter monthEarningsAdapter = new ReportAdapter(this, reportsList, true);
                binding.recyclerMonthEarnings.setAdapter(monthEarningsAdapter);

                // Sums run over all rows of the month list; clicks are parsed as integers, so
                // click text with a decimal part throws.
                double requests = 0, impressions = 0, clicks = 0, totalEarnings = 0, totalECPM = 0, totalMatchRate = 0, totalShowRate = 0, totalCTR = 0;
                for (int i = 0; i < dataManager.getMonthsMediationList().size(); i++) {
                    totalEarnings += Double.parseDouble(dataManager.getMonthsMediationList().get(i).getEstimatedEarnings());
                    totalECPM += Double.parseDouble(dataManager.getMonthsMediationList().get(i).geteCPM());
                    requests += Double.parseDouble(dataManager.getMonthsMediationList().get(i).getAdRequests());
                    impressions += Double.parseDouble(dataManager.getMonthsMediationList().get(i).getImpressions());
                    totalMatchRate += dataManager.getMonthsMediationList().get(i).getMatchRate();
                    clicks += Integer.parseInt(dataManager.getMonthsMediationList().get(i).getAdClicks());
                    totalShowRate += dataManager.getMonthsMediationList().get(i).getShowrate();
                    totalCTR += dataManager.getMonthsMediationList().get(i).getImpressionCTR();
                }

                // With two days, eCPM texts "1500000" and "2500000" sum to 4.0 after division and
                // average to 2.00; match rates 0.5 and 0.7 sum to 1.2, scale to 120 and average to
                // 60.00%.
                totalEarnings /= 1000000;
                totalECPM /= 1000000;
                totalECPM /= dataManager.getMonthsMediationList().size();
                totalMatchRate *= 100;
                totalMatchRate /= dataManager.getMonthsMediationList().size();
                totalShowRate *= 100;
                totalShowRate /= dataManager.getMonthsMediationList().size();
                totalCTR *= 100;
                totalCTR /= dataManager.getMonthsMediationList().size();

                // Counts of 1000 or more are shown in thousands; clicks below 1000 print as a
                // double such as "87.0".
                if (requests >= 1000)
                    networkRequestsView.setText(new DecimalFormat("0.00").format((requests / 1000)) + "K");
                else
                    networkRequestsView.setText(new DecimalFormat("0.00").format(requests));

                if (impressions >= 1000)
                    impressionsView.setText(new DecimalFormat("0.00").format((impressions / 1000)) + "K");
                else
                    impressionsView.setText(new DecimalFormat("0.00").format(impressions));

                if (clicks >= 1000)
                    clicksView.setText(new DecimalFormat("0.00").format((clicks / 1000)) + "K");
                else
                    clicksView.setText(clicks + "");

                binding.textMonthTotal.setText(currencySymbol + new DecimalFormat("0.00").format(totalEarnings));
                ecpmView.setText(currencySymbol + new DecimalFormat("0.00").format(totalECPM));
                matchRateView.setText(new DecimalFormat("0.00").format(totalMatchRate) + "%");
                showRateView.setText(new DecimalFormat("0.00").format(totalShowRate) + "%");
                ctrView.setText(new DecimalFormat("0.00").format(totalCTR) + "%");

                binding.textMonthTotal.setText(currencySymbol + new DecimalFormat("0.00").format(totalEarnings));

                dataParamsView.setVisibility(View.VISIBLE);
            } else if (isYearlyReport) {
                final ReportAdapter monthEarningsAdapter = new ReportAdapter(this, reportsList, false);
                binding.recyclerMonthEarnings.setAdapter(monthEarningsAdapter);

                // count holds the number of rows with a positive eCPM and is the divisor for every
                // average below.
                double requests = 0, impressions = 0, clicks = 0, totalEarnings = 0, totalECPM = 0, totalMatchRate = 0, totalShowRate = 0, totalCTR = 0, count = 0;
                for (int i = 0; i < dataManager.getYearMediationReportList().size(); i++) {
                    totalEarnings += Double.parseDouble(dataManager.getYearMediationReportList().get(i).getEstimatedEarnings());
                    double ecpm = Double.parseDouble(dataManager.getYearMediationReportList().get(i).geteCPM());
                    if (ecpm > 0)
                        count++;
                    totalECPM += ecpm;
                    requests += Double.parseDouble(dataManager.getYearMediationReportList().get(i).getAdRequests());
                    impressions += Double.parseDouble(dataManager.getYearMediationReportList().get(i).getImpressions());
                    totalMatchRate += dataManager.getYearMediationReportList().get(i).getMatchRate();
                    clicks += Integer.parseInt(dataManager.getYearMediationReportList().get(i).getAdClicks());
                    totalShowRate += dataManager.getYearMediationReportList().get(i).getShowrate();
                    totalCTR += dataManager.getYearMediationReportList().get(i).getImpressionCTR();
                }

                totalEarnings /= 1000000;
                totalECPM /= 1000000;
                totalMatchRate *= 100;
                totalShowRate *= 100;
                totalCTR *= 100;
                // Twelve monthly rows with three at zero eCPM divide the sums by 9. If no row has
                // a positive eCPM the sums are shown undivided.
                if (count > 0) {
                    totalECPM /= count;
                    totalMatchRate /= count;
                    totalShowRate /= count;
                    totalCTR /= count;
                }

                // Yearly counts are formatted by NumberFormatter.format instead of the fixed
                // thousands rule used for months.
                networkRequestsView.setText(NumberFormatter.format(requests));

                impressionsView.setText(NumberFormatter.format(impressions));

                clicksView.setText(NumberFormatter.format(clicks));

                binding.textMonthTotal.setText(currencySymbol + new DecimalFormat("0.00").format(totalEarnings));
                ecpmView.setText(currencySymbol + new DecimalFormat("0.00").format(totalECPM));
                matchRateView.setText(new DecimalFormat("0.00").format(totalMatchRate) + "%");
                showRateView.setText(new DecimalFormat("0.00").format(totalShowRate) + "%");
                ctrView.setText(new DecimalFormat("0.00").format(totalCTR) + "%");

                dataParamsView.setVisibility(View.VISIBLE);
            }

            if (binding.imageListView.getTag().equals(listViewTag)) {
                binding.recyclerMonthEarnings.setVisibility(View.VISIBLE);
                binding.earningsLineChart.setVisibility(View.GONE);
            } else {
                binding.recyclerMonthEarnings.setVisibility(View.GONE);
                binding.earningsLineChart.setVisibility(View.VISIBLE);
            }

            binding.cardReportGraph.setVisibility(View.VISIBLE);
            binding.textNoRecords.setVisibility(View.GONE);
        } else {
            binding.cardReportGraph.setVisibility(View.GONE);
            dataParamsView.setVisibility(View.GONE);
            binding.textNoRecords.setVisibility(View.VISIBLE);
            binding.myTemplate1.setVisibility(View.GONE);
        }

        // All progress indicators of the period load are cleared here, whether or not rows were
        // found.
        binding.progressReportsDetails.setVisibility(View.GONE);
        binding.progressCardGraph.setVisibility(View.GONE);
        progressCardYesterday.setVisibility(View.GONE);
    }

    /**
     * Loads tab 0 and attaches the tab listener. Tab 0 shows apps, tab 1 countries and tab 2 ad
     * units; tabs 1 and 2 send a request whose result is handled in onSuccess under its tag, while
     * tab 0 works on data already held in DashboardData.
     */
    public final void setupTabs() {
        int selectedTab = binding.tabsMediationDetails.getSelectedTabPosition();
        // If another tab is selected, selecting tab 0 fires onTabSelected through the listener
        // left by an earlier call; when tab 0 is already selected a reselection would not fire
        // onTabSelected, so tab 0 is loaded directly.
        if (selectedTab != 0)
            binding.tabsMediationDetails.getTabAt(0).select();
        else {
            if (getIntent().hasExtra("YesterdayReport"))
                loadYesterdayReport(dataManager.getAppsMediationReportList());
            else
                loadAppsReport();
        }

        // setOnTabSelectedListener replaces the listener from a previous call, so calling
        // setupTabs after every refresh does not stack listeners.
        binding.tabsMediationDetails.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // An empty tab hides the list or its card; each tab starts with both shown again.
                binding.cardReportApps.setVisibility(View.VISIBLE);
                binding.recyclerMediationDetails.setVisibility(View.VISIBLE);
                switch (tab.getPosition()) {
                    case 0:
                        // Tab 0 uses yesterday's per-app rows in yesterday mode and the month or
                        // year apps list otherwise.
                        if (getIntent().hasExtra("YesterdayReport"))
                            loadYesterdayReport(dataManager.getAppsMediationReportList());
                        else
                            loadAppsReport();
                        break;
                    case 1:
                        binding.progressCardApps.setVisibility(View.VISIBLE);
                        // Re-registers this activity with the report manager before each tab request,
                        // so the result comes back to onSuccess here.
                        reportManager.initialize(ReportDetailsActivity.this, ReportDetailsActivity.this);
                        if (getIntent().hasExtra("YesterdayReport")) {
                            // Yesterday mode uses the same builder, which ignores selectedMonth
                            // and selectedYear for the "tag_mediation_*" tags and asks for the last
                            // three days; their handlers then pick out yesterday's rows.
                            reportManager.requestReportForTag("tag_mediation_country", MediationReportManager.buildMonthlyReportSpec(selectedMonth, selectedYear, "tag_mediation_country"));
                        } else {
                            if (isMonthlyReport) {
                                reportManager.requestReportForTag("tag_month_mediation_country", MediationReportManager.buildMonthlyReportSpec(selectedMonth, selectedYear, "tag_month_mediation_country"));
                            } else if (isYearlyReport) {
                                reportManager.requestReportWithTag("tag_year_mediation_country", MediationReportManager.buildYearlyReportSpec(selectedYear, "tag_year_mediation_country"));
                            }
                        }
                        break;
                    case 2:
                        binding.progressCardApps.setVisibility(View.VISIBLE);
                        reportManager.initialize(ReportDetailsActivity.this, ReportDetailsActivity.this);
                        if (getIntent().hasExtra("YesterdayReport")) {
                            // Ad units follow the same pattern as countries, with
                            // tag_mediation_adunits in yesterday mode.
                            reportManager.requestReportForTag("tag_mediation_adunits", MediationReportManager.buildMonthlyReportSpec(selectedMonth, selectedYear, "tag_mediation_adunits"));
                        } else {
                            if (isMonthlyReport) {
                                reportManager.requestReportForTag("tag_month_mediation_adunits", MediationReportManager.buildMonthlyReportSpec(selectedMonth, selectedYear, "tag_month_mediation_adunits"));
                            } else if (isYearlyReport) {
                                reportManager.requestReportWithTag("tag_year_mediation_adunits", MediationReportManager.buildYearlyReportSpec(selectedYear, "tag_year_mediation_adunits"));
                            }
                        }
                        break;
                }
            }

            // Unselecting or reselecting a tab does nothing, so tapping the current tab again does
            // not reload it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Keeps the rows dated the day before the newest date in reportsList, limited to the selected
     * app when appId is set and to earnings of at least 10000 millionths, then shows them highest
     * earnings first. An empty list or no surviving rows hides the card.
     */
    public final void loadYesterdayReport(List<ReportRow> reportsList) {
        binding.progressCardApps.setVisibility(View.VISIBLE);

        if (reportsList.size() > 0) {
            try {
                List<ReportRow> yesterdayReportList = new ArrayList<>();

                // The max under dateComparator gives the newest day, and one day is subtracted
                // with Calendar so month and year boundaries roll over.
                String latestDate = ((ReportRow) Collections.max(reportsList, dateComparator)).getDate();
                DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                Date endDate = dayFormat.parse(latestDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(endDate);
                cal.add(Calendar.DATE, -1);
                latestDate = dayFormat.format(cal.getTime());

                for (int i = 0; i < reportsList.size(); i++) {
                    if (reportsList.get(i).getDate().equals(latestDate)) {
                        if (NumberFormatter.appId.equals("")) {
                            if (Double.parseDouble(reportsList.get(i).getEstimatedEarnings()) >= 10000)
                                yesterdayReportList.add(reportsList.get(i));
                        } else {
                            if (reportsList.get(i).getAppId().equals(NumberFormatter.appId)) {
                                if (Double.parseDouble(reportsList.get(i).getEstimatedEarnings()) >= 10000)
                                    yesterdayReportList.add(reportsList.get(i));
                            }
                        }
                    }
                }

                if (yesterdayReportList.size() > 0) {
                    Collections.sort(yesterdayReportList, new AppReportsEarningsComparator());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.recyclerMediationDetails.setLayoutParams(layoutParams);

                    // The filtered list is stored in DashboardData as the apps list, and the
                    // adapter is given the same list.
                    dataManager.setAppReportsList(yesterdayReportList);
                    AppsEarningsAdapter appReportsAdapter = new AppsEarningsAdapter(this, yesterdayReportList, true, true);
                    binding.recyclerMediationDetails.setAdapter(appReportsAdapter);
                } else
                    binding.cardReportApps.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("APP", e.getLocalizedMessage());
            }
        } else {
            binding.cardReportApps.setVisibility(View.GONE);
        }

        // The progress indicator is hidden on every path, including after a logged exception.
        binding.progressCardApps.setVisibility(View.GONE);
    }

    /**
     * A non-static inner class, so it reads the activity's currencySymbol each time an axis label
     * is drawn.
     */
    public final class CurrencyValueFormatter extends ValueFormatter {
        @Override
        public final String getFormattedValue(float value) {
            // The symbol follows the number: 12.5 becomes "12.50" plus the symbol, with the
            // decimal separator of the default locale.
            return new DecimalFormat("0.00").format(value) + currencySymbol;
        }
    }
}
