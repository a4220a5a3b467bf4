package com.ads.earning.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.MediationReportManager;
import app.binding.StatsBinding;
import app.listeners.PreviewChartMarker;
import app.model.ReportData;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextview;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * The dashboard's chart full size: the period and metric come from the Intent extras PERIOD and
 * METRIC (last_7_days and Earnings when absent) and can be changed here; a tapped point shows its
 * date and value in PreviewChartMarker's pop-up.
 */
public class PreviewActivity extends AppCompatActivity implements ReportCallback {
    public static final String[] PERIODS = {"last_7_days", "last_30_days", "last_90_days", "last_12_months"};
    public StatsBinding binding;
    public MediationReportManager analyticsManager = MediationReportManager.instance;
    public String selectedPeriod;
    public String selectedMetric;
    public String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        binding = new StatsBinding(
                (ConstraintLayout) findViewById(R.id.root_layout),
                (AppCompatButton) findViewById(R.id.refresh_button),
                (CardView) findViewById(R.id.wallet_card),
                (CardView) findViewById(R.id.reward_card_two),
                (CardView) findViewById(R.id.promo_card_two),
                (CardView) findViewById(R.id.info_card_two),
                (ConstraintLayout) findViewById(R.id.header_layout_two),
                (ConstraintLayout) findViewById(R.id.content_layout_two),
                (ConstraintLayout) findViewById(R.id.footer_layout_two),
                (ConstraintLayout) findViewById(R.id.empty_layout_two),
                (MaterialCardView) findViewById(R.id.premium_card),
                (CardView) findViewById(R.id.banner_card),
                (ImageView) findViewById(R.id.icon_view),
                (ConstraintLayout) findViewById(R.id.detail_layout),
                (LinearLayout) findViewById(R.id.action_row),
                (LineChart) findViewById(R.id.chart),
                (RelativeLayout) findViewById(R.id.row_one),
                (RelativeLayout) findViewById(R.id.row_two),
                (RelativeLayout) findViewById(R.id.row_three),
                (RelativeLayout) findViewById(R.id.row_four),
                (RelativeLayout) findViewById(R.id.row_five),
                (RelativeLayout) findViewById(R.id.row_six),
                (RelativeLayout) findViewById(R.id.row_seven),
                (RecyclerView) findViewById(R.id.item_list),
                (TabLayout) findViewById(R.id.period_tabs),
                (CustomTextview) findViewById(R.id.label_one),
                (CustomTextview) findViewById(R.id.label_two),
                (CustomTextview) findViewById(R.id.value_one),
                (CustomTextview) findViewById(R.id.value_two),
                (CustomTextview) findViewById(R.id.value_three),
                (CustomTextview) findViewById(R.id.value_four),
                (CustomTextview) findViewById(R.id.value_five),
                (CustomTextview) findViewById(R.id.value_six),
                (CustomTextview) findViewById(R.id.value_seven),
                (CustomTextview) findViewById(R.id.value_eight),
                (CustomTextview) findViewById(R.id.value_nine),
                (CustomTextview) findViewById(R.id.value_ten),
                (CustomTextview) findViewById(R.id.value_eleven),
                (CustomTextview) findViewById(R.id.value_twelve));
        analyticsManager.initialize(this, this);
        selectedPeriod = getIntent().hasExtra("PERIOD") ? getIntent().getStringExtra("PERIOD") : PERIODS[0];
        selectedMetric = getIntent().hasExtra("METRIC") ? getIntent().getStringExtra("METRIC") : MainActivity.METRICS[0];
        currencySymbol = Currency.getInstance(AppConfig.instance.getString("currencyCode")).getSymbol();
        binding.iconView.setOnClickListener(v -> finish());

        String[] periodNames = {"7 days", "30 days", "90 days", "12 months"};
        for (int i = 0; i < PERIODS.length; i++) {
            binding.periodTabs.addTab(binding.periodTabs.newTab().setText(periodNames[i]), PERIODS[i].equals(selectedPeriod));
        }
        binding.periodTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
            String metric = MainActivity.METRICS[i];
            metrics[i].setOnClickListener(v -> {
                selectedMetric = metric;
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
        analyticsManager.requestAllParamsReport(MediationReportManager.buildRangeReportSpec(selectedPeriod));
    }

    @Override
    public void onSuccess(String tag) {
        if (tag.equals("tag_mediation_allparams")) {
            showChart();
        }
    }

    @Override
    public void onError(String error, String tag) {
        Log.e("PreviewActivity", tag + ": " + error);
    }

    /** Plots the selected metric per date of the period, as the dashboard does. */
    private void showChart() {
        List<ReportRow> rows = ReportData.getInstance().getMediationParamsList();
        MainActivity.plot(binding.chart, rows, selectedMetric, getResources().getColor(R.color.purple_500));
        binding.chart.setOnChartValueSelectedListener(new PreviewChartMarker(this, rows));

        TextView[] metrics = metricViews();
        for (int i = 0; i < metrics.length; i++) {
            metrics[i].setTextColor(getResources().getColor(MainActivity.METRICS[i].equals(selectedMetric) ? R.color.purple_500 : R.color.text_color_dark));
        }
    }
}
