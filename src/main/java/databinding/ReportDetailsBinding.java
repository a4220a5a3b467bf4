/*
 * Inflates report_details and keeps direct references to its views, so callers reach them by field
 * instead of by id. inflate builds the view tree unattached, then the private constructor looks up
 * every child once. Callers attach the tree by passing getRoot() to setContentView or a parent.
 * Field names follow the layout ids in camel case, e.g. image_toolbar_back becomes
 * imageToolbarBack.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the report details layout (report_details).
 */
public final class ReportDetailsBinding {
    /**
     * Top of the tree; the layout's root element must be a RelativeLayout for the cast in inflate
     * to succeed.
     */
    public final RelativeLayout rootView;
    public final RelativeLayout layoutToolbar;
    public final ImageView imageToolbarBack;
    public final TextView textSelectedMonth;
    public final TextView textReportApps;
    public final Spinner spinnerSelectYear;
    public final NestedScrollView nestedScrollReports;
    public final RecyclerView recyclerReportDetails;
    public final TextView textNoRecords;
    public final CardView cardReportGraph;
    public final TextView textMonthTotal;
    public final ImageView imageGraphView;
    public final ImageView imageListView;
    /**
     * MPAndroidChart line chart view.
     */
    public final LineChart earningsLineChart;
    public final RecyclerView recyclerMonthEarnings;
    public final RelativeLayout progressCardGraph;
    /**
     * Two native ad views from Google's native templates library.
     */
    public final TemplateView myTemplate1;
    public final TemplateView myTemplate2;
    public final TabLayout tabsMediationDetails;
    public final CardView cardReportApps;
    public final RecyclerView recyclerMediationDetails;
    public final RelativeLayout progressCardApps;
    public final RelativeLayout progressReportsDetails;
    public final LinearLayout layoutTryAgain;
    public final Button btnTryAgain;

    /**
     * Each lookup searches only below rootView; an id absent from the layout leaves its field
     * null.
     */
    private ReportDetailsBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        layoutToolbar = rootView.findViewById(R.id.layout_toolbar);
        imageToolbarBack = rootView.findViewById(R.id.image_toolbar_back);
        textSelectedMonth = rootView.findViewById(R.id.text_selected_month);
        textReportApps = rootView.findViewById(R.id.text_report_apps);
        spinnerSelectYear = rootView.findViewById(R.id.spinner_select_year);
        nestedScrollReports = rootView.findViewById(R.id.nested_scroll_reports);
        recyclerReportDetails = rootView.findViewById(R.id.recycler_report_details);
        textNoRecords = rootView.findViewById(R.id.text_no_records);
        cardReportGraph = rootView.findViewById(R.id.card_report_graph);
        textMonthTotal = rootView.findViewById(R.id.text_month_total);
        imageGraphView = rootView.findViewById(R.id.image_graph_view);
        imageListView = rootView.findViewById(R.id.image_list_view);
        earningsLineChart = rootView.findViewById(R.id.earnings_line_chart);
        recyclerMonthEarnings = rootView.findViewById(R.id.recycler_month_earnings);
        progressCardGraph = rootView.findViewById(R.id.progress_card_graph);
        myTemplate1 = rootView.findViewById(R.id.my_template_1);
        myTemplate2 = rootView.findViewById(R.id.my_template_2);
        tabsMediationDetails = rootView.findViewById(R.id.tabs_mediation_details);
        cardReportApps = rootView.findViewById(R.id.card_report_apps);
        recyclerMediationDetails = rootView.findViewById(R.id.recycler_mediation_details);
        progressCardApps = rootView.findViewById(R.id.progress_card_apps);
        progressReportsDetails = rootView.findViewById(R.id.progress_reports_details);
        layoutTryAgain = rootView.findViewById(R.id.layout_try_again);
        btnTryAgain = rootView.findViewById(R.id.btn_try_again);
    }

    public static ReportDetailsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and its own
        // layout params are not resolved against any parent.
        return new ReportDetailsBinding((RelativeLayout) inflater.inflate(R.layout.report_details, null, false));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
