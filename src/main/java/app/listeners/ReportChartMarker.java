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

/**
 * Marker callback for the report chart. Besides the value, it fills every metric of the row at the
 * selected position.
 */
public final class ReportChartMarker implements OnChartValueSelectedListener {

    public final ReportDetailsActivity activity;

    public final List items;

    public ReportChartMarker(ReportDetailsActivity activity, List reportItems) {
        this.activity = activity;
        this.items = reportItems;
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
        float Earnings = e.getY();
        // Rounding to two places and parsing back drops trailing zeros, so 3.10 shows as "3.1".
        double newEarning = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Earnings));
        int position = (int) e.getX();

        MarkerView mv = new MarkerView(activity, R.layout.inflate_graph);

        TextView date = mv.findViewById(R.id.text_graph_date);
        TextView earnings = mv.findViewById(R.id.text_graph_earnings);
        TextView impressions = mv.findViewById(R.id.text_impressions);
        TextView ecpm = mv.findViewById(R.id.text_ecpm);
        TextView request = mv.findViewById(R.id.text_request);
        TextView clicks = mv.findViewById(R.id.text_clicks);
        TextView matchRate = mv.findViewById(R.id.text_matchrate);
        TextView showRate = mv.findViewById(R.id.text_showrate);
        TextView ctr = mv.findViewById(R.id.text_ctr);

        earnings.setText((newEarning + " " + activity.currencySymbol));

        // These parses run outside the try block, so a null or non-numeric field throws before the
        // date is set. eCPM is divided by 1,000,000, so a stored 2500000 shows as 2.50.
        double eCPMValue = Double.parseDouble(((ReportRow) items.get(position)).geteCPM()) / 1000000;
        double adRequests = Double.parseDouble(((ReportRow) items.get(position)).getAdRequests());
        double impressionsNumber = Double.parseDouble(((ReportRow) items.get(position)).getImpressions());
        double clicksNumber = Double.parseDouble(((ReportRow) items.get(position)).getAdClicks());
        // The rates are fractions: multiplying by 100 turns 0.1234 into "12.34%".
        double matchRateValue = ((ReportRow) items.get(position)).getMatchRate();
        double showRateValue = ((ReportRow) items.get(position)).getShowrate();
        double ctrValue = ((ReportRow) items.get(position)).getImpressionCTR();


        request.setText(NumberFormatter.formatCount(adRequests));
        impressions.setText(NumberFormatter.formatCount(impressionsNumber));
        clicks.setText(NumberFormatter.formatCount(clicksNumber));
        ecpm.setText(activity.currencySymbol + new DecimalFormat("0.00").format(eCPMValue));
        matchRate.setText((new DecimalFormat("0.00").format((matchRateValue * 100)) + "%"));
        showRate.setText((new DecimalFormat("0.00").format((showRateValue * 100)) + "%"));
        ctr.setText(new DecimalFormat("0.00").format(ctrValue * 100) + "%");

        // Parse failures are swallowed and leave the date text unchanged.
        try {

            String earningDate = ((ReportRow) items.get(position)).getDate();

            // If the report is neither monthly nor yearly, the date text keeps its layout value.
            if (activity.isMonthlyReport) {

                Date dat = new SimpleDateFormat("yyyyMMdd").parse(earningDate);
                String formatedDate = new SimpleDateFormat("dd MMM").format(dat);
                date.setText(formatedDate);

            } else if (activity.isYearlyReport) {

                Date dat = new SimpleDateFormat("yyyyMM").parse(earningDate);
                String formatedDate = new SimpleDateFormat("MMM yyyy").format(dat);
                date.setText(formatedDate);
            }
        } catch (Exception ignored) {
        }

        mv.setOffset(-300, -270);
        activity.binding.earningsLineChart.setMarker(mv);

    }

    @Override
    public void onNothingSelected() {

    }
}
