/*
 * Holds direct references to the app performance screen's views, so the activity reaches them as
 * fields instead of repeating lookups. The constructor takes the root layout first and then each
 * view, and assigns every view to its matching field. The root itself is not stored. All fields
 * are public and final, so the set of views is fixed once built and any holder of the binding can
 * read them. Nothing here checks for null: a view passed as null stays null until it is used.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.utils.fontviews.CustomTextview;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of the app performance screen that AppPerformanceActivity uses, stored as passed.
 */
public final class AppPerformanceBinding {
    /**
     * Native ad template from the Google native templates library.
     */
    public final TemplateView adTemplate;
    /**
     * Cards for the four periods named by their fields; the textLast fields further down are the
     * text views with the same period names.
     */
    public final CardView cardLast12Months;
    public final CardView cardLast30Days;
    public final CardView cardLast7Days;
    public final CardView cardLast90Days;
    /**
     * Toolbar back image.
     */
    public final ImageView imageToolbarBack;
    /**
     * Containers for the apps, graph and mediation parameter pickers; the textSelected fields hold
     * the matching current choices.
     */
    public final LinearLayout layoutSpinnerApps;
    public final LinearLayout layoutSpinnerGraph;
    public final LinearLayout layoutSpinnerMedParams;
    /**
     * MPAndroidChart line chart used for the report graph.
     */
    public final LineChart lineChartAppreport;
    /**
     * Progress overlays on the earnings card and on the graph card, kept separate so each card can
     * load on its own.
     */
    public final RelativeLayout progressCardEarnings;
    public final RelativeLayout progressCardGraph;
    /**
     * RecyclerView for the graph parameters list.
     */
    public final RecyclerView recyclerGraphParams;
    public final TabLayout tabsAppReports;
    /**
     * Metric values shown on the screen, all CustomTextview.
     */
    public final CustomTextview textClicks;
    public final CustomTextview textCtr;
    public final CustomTextview textEarningsToday;
    public final CustomTextview textEcpm;
    public final CustomTextview textImpressions;
    public final CustomTextview textLast12Months;
    public final CustomTextview textLast30Days;
    public final CustomTextview textLast7Days;
    public final CustomTextview textLast90Days;
    public final CustomTextview textMatchrate;
    public final CustomTextview textNetworkReq;
    public final CustomTextview textSelectedApp;
    public final CustomTextview textSelectedParam;
    public final CustomTextview textSelectedUnit;
    public final CustomTextview textShowrate;

    /**
     * Many parameters share a type, so passing two of them in swapped order still compiles but
     * wires the wrong view to a field; callers must keep this exact order. The root is accepted
     * but not kept.
     */
    public AppPerformanceBinding(ConstraintLayout root, TemplateView adTemplate, CardView cardLast12Months,
            CardView cardLast30Days, CardView cardLast7Days, CardView cardLast90Days, ImageView imageToolbarBack,
            LinearLayout layoutSpinnerApps, LinearLayout layoutSpinnerGraph, LinearLayout layoutSpinnerMedParams,
            LineChart lineChartAppreport, RelativeLayout progressCardEarnings, RelativeLayout progressCardGraph,
            RecyclerView recyclerGraphParams, TabLayout tabsAppReports, CustomTextview textClicks,
            CustomTextview textCtr, CustomTextview textEarningsToday, CustomTextview textEcpm,
            CustomTextview textImpressions, CustomTextview textLast12Months, CustomTextview textLast30Days,
            CustomTextview textLast7Days, CustomTextview textLast90Days, CustomTextview textMatchrate,
            CustomTextview textNetworkReq, CustomTextview textSelectedApp, CustomTextview textSelectedParam,
            CustomTextview textSelectedUnit, CustomTextview textShowrate) {
        this.adTemplate = adTemplate;
        this.cardLast12Months = cardLast12Months;
        this.cardLast30Days = cardLast30Days;
        this.cardLast7Days = cardLast7Days;
        this.cardLast90Days = cardLast90Days;
        this.imageToolbarBack = imageToolbarBack;
        this.layoutSpinnerApps = layoutSpinnerApps;
        this.layoutSpinnerGraph = layoutSpinnerGraph;
        this.layoutSpinnerMedParams = layoutSpinnerMedParams;
        this.lineChartAppreport = lineChartAppreport;
        this.progressCardEarnings = progressCardEarnings;
        this.progressCardGraph = progressCardGraph;
        this.recyclerGraphParams = recyclerGraphParams;
        this.tabsAppReports = tabsAppReports;
        this.textClicks = textClicks;
        this.textCtr = textCtr;
        this.textEarningsToday = textEarningsToday;
        this.textEcpm = textEcpm;
        this.textImpressions = textImpressions;
        this.textLast12Months = textLast12Months;
        this.textLast30Days = textLast30Days;
        this.textLast7Days = textLast7Days;
        this.textLast90Days = textLast90Days;
        this.textMatchrate = textMatchrate;
        this.textNetworkReq = textNetworkReq;
        this.textSelectedApp = textSelectedApp;
        this.textSelectedParam = textSelectedParam;
        this.textSelectedUnit = textSelectedUnit;
        this.textShowrate = textShowrate;
    }
}
