/*
 * Chart selection listener that builds a fresh marker for each tapped point on the activity's line
 * chart and installs it there. The value line is formatted by the activity's selectedMetric, and
 * the date line by its dateRange, reading the date of the ReportRow whose list position equals the
 * entry's x. The items list must share its order with the chart entries, because x is used
 * directly as a list index.
 */
package app.listeners;

import android.widget.TextView;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.model.ReportRow;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import util.NumberFormatter;

public final class GraphValueFormatter implements OnChartValueSelectedListener {
    public final MainActivity activity;
    public final List items;

    public GraphValueFormatter(MainActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onValueSelected(Entry chartEntry, Highlight chartHighlight) {
        String valueText;
        boolean hasMetric = true;
        float value = chartEntry.getY();
        // The x value is truncated to an int and used as a position in items, so entry x must
        // match the row's list position.
        int index = (int) chartEntry.getX();
        // A new MarkerView is inflated on every selection rather than reused, so each tap starts
        // from the layout's default texts.
        MarkerView chartMarkerView = new MarkerView(this.activity, R.layout.row_graph_values);
        TextView dateText = chartMarkerView.findViewById(R.id.text_graph_date);
        TextView valueView = chartMarkerView.findViewById(R.id.text_graph_earnings);
        if (this.activity.selectedMetric.equalsIgnoreCase("Earnings")) {
            // Rounds to two decimals with US symbols, then parses back to a double, which drops
            // trailing zeros: 12.5f becomes "12.50", then 12.5, shown as "12.5" plus the currency
            // symbol.
            valueText = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value)) + this.activity.currencySymbol;
        } else if (this.activity.selectedMetric.equalsIgnoreCase("Impressions")) {
            valueText = NumberFormatter.format(value);
        } else if (this.activity.selectedMetric.equalsIgnoreCase("eCPM")) {
            // eCPM uses the raw float text with no rounding, so 3.25f shows as "3.25" followed by
            // the currency symbol.
            valueText = value + this.activity.currencySymbol;
        } else if (this.activity.selectedMetric.equalsIgnoreCase("Clicks") || this.activity.selectedMetric.equalsIgnoreCase("Network Requests")) {
            valueText = NumberFormatter.format(value);
        } else if (this.activity.selectedMetric.equalsIgnoreCase("Match Rate")) {
            // Rate metrics append "%" to the float's own text, for example 42.5f becomes "42.5%";
            // the value is not multiplied by 100 here.
            valueText = value + "%";
        } else if (this.activity.selectedMetric.equalsIgnoreCase("Show Rate")) {
            valueText = value + "%";
        } else if (this.activity.selectedMetric.equalsIgnoreCase("CTR")) {
            valueText = value + "%";
        } else {
            valueText = null;
            hasMetric = false;
        }
        // An unknown metric leaves the value text untouched.
        if (hasMetric) {
            valueView.setText(valueText);
        }
        try {
            // Row dates are "yyyyMMdd" strings for the daily ranges and "yyyyMM" for the monthly
            // one; a date range matching none of the four cases leaves the date text unchanged.
            if (this.activity.dateRange.equalsIgnoreCase("last_7_days") || this.activity.dateRange.equalsIgnoreCase("last_30_days")) {
                String date = ((ReportRow) this.items.get(index)).getDate();
                Date parsedDate = new SimpleDateFormat("yyyyMMdd").parse(date);
                // The label uses the device's default locale for the month abbreviation, giving
                // day then month, such as "05" followed by a short month name.
                dateText.setText(new SimpleDateFormat("dd MMM").format(parsedDate));
            } else if (this.activity.dateRange.equalsIgnoreCase("last_90_days")) {
                // The 90-day view labels a span from the previous row to this one; the first row
                // has none and starts seven days before its own date.
                String startDay = ((ReportRow) this.items.get(Math.max(index - 1, 0))).getDate();
                String endDay = ((ReportRow) this.items.get(index)).getDate();
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                Date startDate = dayFormat.parse(startDay);
                // Only the first row is shifted; for any later row the start date is the previous
                // row's date as parsed.
                if (index == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    calendar.add(Calendar.DAY_OF_YEAR, -7);
                    startDate = calendar.getTime();
                }
                Date endDate = dayFormat.parse(endDay);
                SimpleDateFormat labelFormat = new SimpleDateFormat("dd MMM");
                dateText.setText(labelFormat.format(startDate) + "-" + labelFormat.format(endDate));
            } else if (this.activity.dateRange.equalsIgnoreCase("last_12_months")) {
                // Monthly rows hold only year and month, formatted as a short month name and
                // four-digit year.
                String month = ((ReportRow) this.items.get(index)).getDate();
                Date parsedMonth = new SimpleDateFormat("yyyyMM").parse(month);
                dateText.setText(new SimpleDateFormat("MMM yyyy").format(parsedMonth));
            }
        } catch (Exception unused) {
        }
        // Offsets the marker 300 px left and 270 px up from the selected point.
        chartMarkerView.setOffset(-300.0f, -270.0f);
        // Setting the marker replaces any earlier one, so only the latest selection's marker is
        // shown.
        this.activity.binding.lineChart.setMarker(chartMarkerView);
    }

    /**
     * Clearing a selection does nothing, so the last marker stays set on the chart.
     */
    @Override
    public final void onNothingSelected() {
    }
}
