package app.listeners;

import android.widget.TextView;

import app.model.ReportRow;
import util.NumberFormatter;
import com.ads.earning.R;
import com.ads.earning.activities.PreviewActivity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Marker callback for the preview chart. Each selection builds a new marker view and formats its
 * value and date from the activity's selected metric and period.
 */
public final class PreviewChartMarker implements OnChartValueSelectedListener {

    public final PreviewActivity activity;

    public final List items;

    public PreviewChartMarker(PreviewActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {

        float Earnings = e.getY();
        double newEarning;
        // The position indexes items directly, so the list must be in the same order as the chart
        // points.
        int position = (int) e.getX();

        MarkerView mv = new MarkerView(activity, R.layout.row_graph_values);

        TextView date = mv.findViewById(R.id.text_graph_date);
        TextView earnings = mv.findViewById(R.id.text_graph_earnings);

        // Metric names are compared case-insensitively. An unmatched metric leaves the value text
        // as the layout sets it.
        if (activity.selectedMetric.equalsIgnoreCase("Earnings")) {

            // Formatting to two places and parsing back drops trailing zeros, so 12.50 shows as
            // "12.5" before the currency symbol.
            newEarning = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Earnings));
            earnings.setText((newEarning + activity.currencySymbol));
        } else if (activity.selectedMetric.equalsIgnoreCase("Impressions")) {
            earnings.setText(NumberFormatter.formatCount(Earnings));
        } else if (activity.selectedMetric.equalsIgnoreCase("eCPM")) {
            // eCPM and the rate metrics below print the raw float with no rounding.
            earnings.setText((Earnings + activity.currencySymbol));
        } else if (activity.selectedMetric.equalsIgnoreCase("Clicks") ||
                activity.selectedMetric.equalsIgnoreCase("Network Requests")) {

            earnings.setText(NumberFormatter.formatCount(Earnings));
        } else if (activity.selectedMetric.equalsIgnoreCase("Match Rate")) {
            earnings.setText((Earnings + "%"));
        } else if (activity.selectedMetric.equalsIgnoreCase("Show Rate")) {
            earnings.setText((Earnings + "%"));
        } else if (activity.selectedMetric.equalsIgnoreCase("CTR")) {
            earnings.setText((Earnings + "%"));
        }

        // Any parse or index failure in this block is swallowed. The date text stays unchanged
        // while the value is still shown.
        try {

            if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") ||
                    activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {

                // Daily rows carry yyyyMMdd dates and are shown as "dd MMM".
                String earningDate = ((ReportRow) items.get(position)).getDate();
                Date dat = new SimpleDateFormat("yyyyMMdd").parse(earningDate);
                String formatedDate = new SimpleDateFormat("dd MMM").format(dat);
                date.setText(formatedDate);

            } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {

                // A 90-day point spans from the previous row's date to its own; the first point
                // has none and starts seven days before its own date.
                String earningDateStart = ((ReportRow) items.get(Math.max(position - 1, 0))).getDate();
                String earningDateEnd = ((ReportRow) items.get(position)).getDate();

                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                Date dat1 = df.parse(earningDateStart);
                if (position == 0) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dat1);
                    cal.add(Calendar.DAY_OF_YEAR, -7);
                    dat1 = cal.getTime();
                }

                Date dat2 = df.parse(earningDateEnd);
                String formatedDate1 = new SimpleDateFormat("dd MMM").format(dat1);
                String formatedDate2 = new SimpleDateFormat("dd MMM").format(dat2);
                String twoDate = formatedDate1 + "-" + formatedDate2;

                date.setText(twoDate);

            } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {

                String earningDate = ((ReportRow) items.get(position)).getDate();
                // Monthly rows carry yyyyMM and are shown as "MMM yyyy".
                Date dat = new SimpleDateFormat("yyyyMM").parse(earningDate);
                String formatedDate = new SimpleDateFormat("MMM yyyy").format(dat);
                date.setText(formatedDate);
            }
        } catch (Exception ignored) {
        }

        mv.setOffset(-300, -270);
        activity.binding.chart.setMarker(mv);

    }

    @Override
    public void onNothingSelected() {

    }
}
