/*
 * Shows a popup marker for the point the user selects on the chart, filled with the selected ad
 * unit's name, the point's y value formatted for the selected metric, and a date label built from
 * the matching DailyReport for the selected period. All three choices are read from activity
 * fields at selection time. A new MarkerView is built on every selection and set on
 * binding.lineChartAppreport, while onNothingSelected does nothing.
 */
package app.listeners;

import android.widget.TextView;

import com.ads.earning.R;
import com.ads.earning.activities.AppPerformanceActivity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.model.DailyReport;
import util.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class PerformanceChartMarker implements OnChartValueSelectedListener {
    /**
     * Elements are cast to DailyReport, and the chart's x value is used directly as an index, so
     * entry x positions must match positions in this list.
     */
    public final List dataPoints;
    public final AppPerformanceActivity activity;

    public PerformanceChartMarker(AppPerformanceActivity activity, List dataPoints) {
        this.activity = activity;
        this.dataPoints = dataPoints;
    }

    @Override
    public void onValueSelected(Entry chartEntry, Highlight highlight) {

        // The entry's getX() is cast to int to index dataPoints, which drops any fraction. For
        // example, 4.9 becomes 4.
        int index = (int) chartEntry.getX();
        MarkerView chartMarkerView = new MarkerView(activity, R.layout.popup_graph_values); // Custom layout

        // Bind data to the custom layout
        TextView dateText = chartMarkerView.findViewById(R.id.text_graph_date);
        TextView nameTextView = chartMarkerView.findViewById(R.id.text_graph_name);
        TextView valueText = chartMarkerView.findViewById(R.id.text_value);
        // The name comes from the first map in reportData.getAdUnitsList() whose "Id" equals
        // selectedAdUnitId ignoring case; with no match the name view keeps whatever text the
        // layout gives it.
        for (int adUnitPos = 0; adUnitPos < activity.reportData.getAdUnitsList().size(); adUnitPos++) {
            HashMap<String, String> adUnit = activity.reportData.getAdUnitsList().get(adUnitPos);
            if (activity.selectedAdUnitId.equalsIgnoreCase(adUnit.get("Id"))) {
                nameTextView.setText(adUnit.get("Name"));
                break;
            }
        }

        String valueLabel = "";
        boolean metricMatched = true;
        // Earnings and eCPM append currencySymbol to the raw float, and Impressions, Clicks and
        // Network Requests go through NumberFormatter.format. Match Rate, Show Rate and CTR append
        // "%", so a y of 2.5 reads "2.5%" with no scaling. Any other selectedParam leaves
        // metricMatched false and the value view untouched.
        if (activity.selectedParam.equalsIgnoreCase("Earnings")) {
            // The float is concatenated as Java prints it, so a y of 12.5 with a symbol "$" reads
            // "12.5$", with the symbol after the number.
            valueLabel = chartEntry.getY() + activity.currencySymbol;
        } else if ((activity.selectedParam.equalsIgnoreCase("Impressions"))) {
            valueLabel = NumberFormatter.format(chartEntry.getY());
        } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {
            valueLabel = chartEntry.getY() + activity.currencySymbol;
        } else if (activity.selectedParam.equalsIgnoreCase("Clicks") || (activity.selectedParam.equalsIgnoreCase("Network Requests"))) {
            valueLabel = NumberFormatter.format(chartEntry.getY());
        } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {
            valueLabel = chartEntry.getY() + "%";
        } else if (activity.selectedParam.equalsIgnoreCase("Show Rate")) {
            valueLabel = chartEntry.getY() + "%";
        } else if (activity.selectedParam.equalsIgnoreCase("CTR")) {
            valueLabel = chartEntry.getY() + "%";
        } else {
            metricMatched = false;
        }
        if (metricMatched) {
            valueText.setText(valueLabel);
        }

        String dateLabel = "";
        // An unparsable date or an index outside dataPoints throws here and is swallowed by the
        // empty catch, so the date view keeps its layout text while the marker is still set below.
        try {
            // Periods are matched ignoring case; a period other than the four handled here sets no
            // date text.
            if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") || activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {
                dateLabel = ((DailyReport) dataPoints.get(index)).getDate();
                // Dates are stored as yyyyMMdd and shown as dd MMM, a two-digit day followed by
                // the default locale's short month name.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                Date parsedDate = dateFormat.parse(dateLabel);
                dateFormat = new SimpleDateFormat("dd MMM");
                dateLabel = dateFormat.format(parsedDate);
                dateText.setText(dateLabel);
            } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {
                // Each 90-day point is labelled as a range from the previous point's date to its
                // own; the first point has none and starts seven days before its own date.
                String prevDate = ((DailyReport) dataPoints.get(Math.max(index - 1, 0))).getDate();
                String currentDate = ((DailyReport) dataPoints.get(index)).getDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                Date prevDateParsed = dateFormat.parse(prevDate);
                // Math.max clamps index - 1 to 0, so at index 0 prevDate is the point's own date
                // before this shift; Calendar.add rolls back into the previous month or year when
                // needed.
                if (index == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(prevDateParsed);
                    calendar.add(Calendar.DAY_OF_YEAR, -7);
                    prevDateParsed = calendar.getTime();
                }
                Date currentDateParsed = dateFormat.parse(currentDate);

                dateFormat = new SimpleDateFormat("dd MMM");
                // Both ends use dd MMM and are joined by a bare hyphen.
                dateLabel = dateFormat.format(prevDateParsed) + "-" + dateFormat.format(currentDateParsed);
                dateText.setText(dateLabel);
            } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                // Monthly points store yyyyMM; parsing sets the day to the first of the month, and
                // MMM yyyy shows the short month name and four-digit year.
                dateLabel = ((DailyReport) dataPoints.get(index)).getDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                Date parsedDate = dateFormat.parse(dateLabel);
                dateFormat = new SimpleDateFormat("MMM yyyy");
                dateLabel = dateFormat.format(parsedDate);
                dateText.setText(dateLabel);
            }

        } catch (Exception ignore) {

        }

        // Negative offsets draw the marker 310 px to the left of and 150 px above the selected
        // point.
        chartMarkerView.setOffset(-310f, -150f);
        activity.binding.lineChartAppreport.setMarker(chartMarkerView);
    }

    @Override
    public void onNothingSelected() {

    }
}
