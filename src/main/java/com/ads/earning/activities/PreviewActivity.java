/*
 * Shows one report chart full screen, with tabs to pick the period and text views to pick the
 * metric. onCreate builds the binding and initializes the shared MediationReportManager with this
 * activity as its callback. It then fills the tabs and metric listeners and requests the report
 * for the chosen period. The answer reaches onSuccess, and showChart plots the selected metric
 * from the rows ReportData holds. A tab change fetches a new report, while a metric tap only
 * replots rows already held.
 */
package com.ads.earning.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.MediationReportManager;
import app.binding.StatsBinding;
import app.listeners.PreviewChartMarker;
import app.model.ReportData;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import com.ads.earning.R;
import com.google.android.material.tabs.TabLayout;

import config.AppConfig;

import java.util.Currency;
import java.util.List;

/**
 * The dashboard's chart full size: the period and metric come from the Intent extras PERIOD and
 * METRIC (last_7_days and Earnings when absent) and can be changed here; a tapped point shows its
 * date and value in PreviewChartMarker's pop-up.
 */
public class PreviewActivity extends AppCompatActivity implements ReportCallback {
    /**
     * Report period keys in tab order; a tab's position indexes this array, so periodNames in
     * onCreate must stay parallel to it.
     */
    public static final String[] PERIODS = {"last_7_days", "last_30_days", "last_90_days", "last_12_months"};
    public StatsBinding binding;
    /**
     * A static, shared manager, so answers for other requests can arrive here too; onSuccess acts
     * only on its own tag.
     */
    public MediationReportManager reportManager = MediationReportManager.instance;
    public String selectedPeriod;
    public String selectedMetric;
    public String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        binding = new StatsBinding(
                findViewById(R.id.root_layout),
                findViewById(R.id.refresh_button),
                findViewById(R.id.wallet_card),
                findViewById(R.id.reward_card_two),
                findViewById(R.id.promo_card_two),
                findViewById(R.id.info_card_two),
                findViewById(R.id.header_layout_two),
                findViewById(R.id.content_layout_two),
                findViewById(R.id.footer_layout_two),
                findViewById(R.id.empty_layout_two),
                findViewById(R.id.premium_card),
                findViewById(R.id.banner_card),
                findViewById(R.id.icon_view),
                findViewById(R.id.detail_layout),
                findViewById(R.id.action_row),
                findViewById(R.id.chart),
                findViewById(R.id.row_one),
                findViewById(R.id.row_two),
                findViewById(R.id.row_three),
                findViewById(R.id.row_four),
                findViewById(R.id.row_five),
                findViewById(R.id.row_six),
                findViewById(R.id.row_seven),
                findViewById(R.id.item_list),
                findViewById(R.id.period_tabs),
                findViewById(R.id.label_one),
                findViewById(R.id.label_two),
                findViewById(R.id.value_one),
                findViewById(R.id.value_two),
                findViewById(R.id.value_three),
                findViewById(R.id.value_four),
                findViewById(R.id.value_five),
                findViewById(R.id.value_six),
                findViewById(R.id.value_seven),
                findViewById(R.id.value_eight),
                findViewById(R.id.value_nine),
                findViewById(R.id.value_ten),
                findViewById(R.id.value_eleven),
                findViewById(R.id.value_twelve));
        // Must run before loadChart so the report answer is delivered to this activity's onSuccess
        // or onError.
        reportManager.initialize(this, this);
        selectedPeriod = getIntent().hasExtra("PERIOD") ? getIntent().getStringExtra("PERIOD") : PERIODS[0];
        selectedMetric = getIntent().hasExtra("METRIC") ? getIntent().getStringExtra("METRIC") : MainActivity.METRICS[0];
        // Symbol of the currency stored under currencyCode, as the default locale writes it.
        currencySymbol = Currency.getInstance(AppConfig.instance.getString("currencyCode")).getSymbol();
        binding.iconView.setOnClickListener(v -> finish());

        String[] periodNames = {"7 days", "30 days", "90 days", "12 months"};
        for (int i = 0; i < PERIODS.length; i++) {
            // The second argument selects only the tab whose key equals selectedPeriod, e.g.
            // last_30_days selects "30 days".
            binding.periodTabs.addTab(binding.periodTabs.newTab().setText(periodNames[i]), PERIODS[i].equals(selectedPeriod));
        }
        // Added after the tabs, so the initial selection fires no onTabSelected; that is why
        // onCreate calls loadChart itself at the end.
        binding.periodTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 map to PERIODS, so a tap on "90 days" loads last_90_days.
                selectedPeriod = PERIODS[tab.getPosition()];
                loadChart();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TextView[] metrics = metricViews();
        for (int i = 0; i < metrics.length; i++) {
            // Copied to a per-iteration local so each lambda keeps its own metric; METRICS needs
            // at least eight entries to match the eight views.
            String metric = MainActivity.METRICS[i];
            metrics[i].setOnClickListener(v -> {
                selectedMetric = metric;
                // Replots the rows already held for the period, without a new request.
                showChart();
            });
        }
        loadChart();
    }

    /** The metric choices, in MainActivity.METRICS order. */
    private TextView[] metricViews() {
        return new TextView[] {binding.valueOne, binding.valueTwo, binding.valueThree, binding.valueFour,
                binding.valueFive, binding.valueSix, binding.valueSeven, binding.valueEight};
    }

    public void loadChart() {
        // Nothing is drawn here; the chart is redrawn only when onSuccess receives the all-params
        // tag.
        reportManager.requestAllParamsReport(MediationReportManager.buildRangeReportSpec(selectedPeriod));
    }

    @Override
    public void onSuccess(String tag) {
        if (tag.equals("tag_mediation_allparams")) {
            showChart();
        }
    }

    @Override
    public void onError(String error, String tag) {
        // Errors are only logged; the chart keeps whatever it last showed.
        Log.e("PreviewActivity", tag + ": " + error);
    }

    /** Plots the selected metric per date of the period, as the dashboard does. */
    private void showChart() {
        List<ReportRow> rows = ReportData.getInstance().getMediationParamsList();
        MainActivity.plot(binding.chart, rows, selectedMetric, getResources().getColor(R.color.purple_500));
        // A new marker is set on every redraw with the list just plotted, replacing the previous
        // one's rows.
        binding.chart.setOnChartValueSelectedListener(new PreviewChartMarker(this, rows));

        TextView[] metrics = metricViews();
        for (int i = 0; i < metrics.length; i++) {
            // The selected metric's view is colored purple_500 and every other one
            // text_color_dark.
            metrics[i].setTextColor(getResources().getColor(MainActivity.METRICS[i].equals(selectedMetric) ? R.color.purple_500 : R.color.text_color_dark));
        }
    }
}
