/*
 * Builds the popup shown when a point on the preview chart is tapped. The point's y value is
 * formatted according to the activity's selectedMetric. Its x value indexes into items to find the
 * ReportRow whose date labels the popup, and the date format follows selectedPeriod. A new
 * MarkerView is made on every tap and set on the chart, replacing the previous one.
 */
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

public final class PreviewChartMarker implements OnChartValueSelectedListener {

    public final PreviewActivity activity;

    /**
     * Rows behind the chart, in the same order as the chart's x positions; every entry must be a
     * ReportRow.
     */
    public final List items;

    public PreviewChartMarker(PreviewActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

        float value = entry.getY();
        double roundedValue;
        // Entry x is truncated to an int and used as a list index, so points must sit at x = 0, 1,
        // 2 and so on.
        int position = (int) entry.getX();

        MarkerView markerView = new MarkerView(activity, R.layout.row_graph_values);

        TextView dateText = markerView.findViewById(R.id.text_graph_date);
        TextView valueText = markerView.findViewById(R.id.text_graph_earnings);

        if (activity.selectedMetric.equalsIgnoreCase("Earnings")) {

            // Formatting with US symbols keeps a dot as the decimal separator so parseDouble can
            // read the string back. For 3.456f this gives 3.46; trailing zeros are lost, so 2.50
            // shows as 2.5.
            roundedValue = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
            valueText.setText((roundedValue + activity.currencySymbol));
        } else if (activity.selectedMetric.equalsIgnoreCase("Impressions")) {
            valueText.setText(NumberFormatter.format(value));
        } else if (activity.selectedMetric.equalsIgnoreCase("eCPM")) {
            // eCPM and the three rate metrics show the raw float without rounding; a metric
            // matching no branch leaves the layout's default text.
            valueText.setText((value + activity.currencySymbol));
        } else if (activity.selectedMetric.equalsIgnoreCase("Clicks") ||
                activity.selectedMetric.equalsIgnoreCase("Network Requests")) {

            valueText.setText(NumberFormatter.format(value));
        } else if (activity.selectedMetric.equalsIgnoreCase("Match Rate")) {
            valueText.setText((value + "%"));
        } else if (activity.selectedMetric.equalsIgnoreCase("Show Rate")) {
            valueText.setText((value + "%"));
        } else if (activity.selectedMetric.equalsIgnoreCase("CTR")) {
            valueText.setText((value + "%"));
        }

        // Any parse error or out-of-range index in this block is swallowed, leaving the date text
        // as laid out while the value text and the marker still apply.
        try {

            if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") ||
                    activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {

                String date = ((ReportRow) items.get(position)).getDate();
                // Daily periods expect yyyyMMdd dates and show the day plus a short month name in
                // the default locale.
                Date parsedDate = new SimpleDateFormat("yyyyMMdd").parse(date);
                String formattedDate = new SimpleDateFormat("dd MMM").format(parsedDate);
                dateText.setText(formattedDate);

            } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {

                // A 90-day point spans from the previous row's date to its own; the first point
                // has none and starts seven days before its own date.
                String startDay = ((ReportRow) items.get(Math.max(position - 1, 0))).getDate();
                String endDay = ((ReportRow) items.get(position)).getDate();

                DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                Date startDate = dayFormat.parse(startDay);
                // For position 0 the start index was clamped to 0, so start and end come from the
                // same row before the start is shifted back.
                if (position == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    calendar.add(Calendar.DAY_OF_YEAR, -7);
                    startDate = calendar.getTime();
                }

                Date endDate = dayFormat.parse(endDay);
                String formattedStart = new SimpleDateFormat("dd MMM").format(startDate);
                String formattedEnd = new SimpleDateFormat("dd MMM").format(endDate);
                String range = formattedStart + "-" + formattedEnd;

                dateText.setText(range);

            } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {

                String date = ((ReportRow) items.get(position)).getDate();
                // Monthly rows carry yyyyMM dates, shown as a short month name and year.
                Date parsedDate = new SimpleDateFormat("yyyyMM").parse(date);
                String formattedDate = new SimpleDateFormat("MMM yyyy").format(parsedDate);
                dateText.setText(formattedDate);
            }
        } catch (Exception ignored) {
        }

        // Offsets are in pixels and shift the popup left and up from the touched point.
        markerView.setOffset(-300, -270);
        activity.binding.chart.setMarker(markerView);

    }

    @Override
    public void onNothingSelected() {

    }
}
