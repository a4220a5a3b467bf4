/*
 * Fills the detailed popup for a tapped point on the report details earnings chart. The y value
 * gives the earnings line, and x indexes into items to pull that row's requests, impressions,
 * clicks, eCPM and rates. The date label depends on whether the activity shows a monthly or a
 * yearly report. A new MarkerView is built on each tap and set on the earnings line chart.
 */
package app.listeners;

import android.widget.TextView;

import app.model.ReportRow;
import util.NumberFormatter;
import com.ads.earning.R;
import com.ads.earning.activities.ReportDetailsActivity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ReportChartMarker implements OnChartValueSelectedListener {

    public final ReportDetailsActivity activity;

    public final List items;

    public ReportChartMarker(ReportDetailsActivity activity, List reportItems) {
        this.activity = activity;
        this.items = reportItems;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        float value = entry.getY();
        // US symbols keep a dot as the decimal separator so the formatted string parses back;
        // 7.129f becomes 7.13.
        double roundedValue = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
        int position = (int) entry.getX();

        MarkerView markerView = new MarkerView(activity, R.layout.inflate_graph);

        TextView dateText = markerView.findViewById(R.id.text_graph_date);
        TextView earningsText = markerView.findViewById(R.id.text_graph_earnings);
        TextView impressions = markerView.findViewById(R.id.text_impressions);
        TextView ecpm = markerView.findViewById(R.id.text_ecpm);
        TextView request = markerView.findViewById(R.id.text_request);
        TextView clicks = markerView.findViewById(R.id.text_clicks);
        TextView matchRate = markerView.findViewById(R.id.text_matchrate);
        TextView showRate = markerView.findViewById(R.id.text_showrate);
        TextView ctr = markerView.findViewById(R.id.text_ctr);

        earningsText.setText((roundedValue + " " + activity.currencySymbol));

        // The eCPM string is divided by 1,000,000, so 2500000 becomes 2.5 and is shown as 2.50
        // after the currency symbol. These reads sit outside the try below, so the index must be
        // in range and each row must hold numeric strings for eCPM, requests, impressions and
        // clicks.
        double eCPMValue = Double.parseDouble(((ReportRow) items.get(position)).geteCPM()) / 1000000;
        double adRequests = Double.parseDouble(((ReportRow) items.get(position)).getAdRequests());
        double impressionsNumber = Double.parseDouble(((ReportRow) items.get(position)).getImpressions());
        double clicksNumber = Double.parseDouble(((ReportRow) items.get(position)).getAdClicks());
        double matchRateValue = ((ReportRow) items.get(position)).getMatchRate();
        double showRateValue = ((ReportRow) items.get(position)).getShowrate();
        double ctrValue = ((ReportRow) items.get(position)).getImpressionCTR();


        request.setText(NumberFormatter.format(adRequests));
        impressions.setText(NumberFormatter.format(impressionsNumber));
        clicks.setText(NumberFormatter.format(clicksNumber));
        ecpm.setText(activity.currencySymbol + new DecimalFormat("0.00").format(eCPMValue));
        // Rates are scaled by 100 with two decimals, so 0.1234 shows as 12.34%; these
        // DecimalFormats use the default locale, so the separator may be a comma, unlike the
        // earnings line.
        matchRate.setText((new DecimalFormat("0.00").format((matchRateValue * 100)) + "%"));
        showRate.setText((new DecimalFormat("0.00").format((showRateValue * 100)) + "%"));
        ctr.setText(new DecimalFormat("0.00").format(ctrValue * 100) + "%");

        try {

            String date = ((ReportRow) items.get(position)).getDate();

            // Monthly is checked first, and its rows use yyyyMMdd while yearly rows use yyyyMM;
            // with neither flag set, or on a parse error, the date text keeps its layout value.
            if (activity.isMonthlyReport) {

                Date parsedDate = new SimpleDateFormat("yyyyMMdd").parse(date);
                String formattedDate = new SimpleDateFormat("dd MMM").format(parsedDate);
                dateText.setText(formattedDate);

            } else if (activity.isYearlyReport) {

                Date parsedDate = new SimpleDateFormat("yyyyMM").parse(date);
                String formattedDate = new SimpleDateFormat("MMM yyyy").format(parsedDate);
                dateText.setText(formattedDate);
            }
        } catch (Exception ignored) {
        }

        // Pixel offset that moves the popup left and up from the point.
        markerView.setOffset(-300, -270);
        activity.binding.earningsLineChart.setMarker(markerView);

    }

    @Override
    public void onNothingSelected() {

    }
}
