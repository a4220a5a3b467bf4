/*
 * Builds a popup marker for the tapped point of the app performance line chart. The entry's X
 * value indexes items, the per-point reports behind the chart. The country, metric, currency
 * symbol and period come from the activity's current selection fields. The value is formatted by
 * metric and the date by period, then the marker is offset and attached to the chart, replacing
 * any earlier marker.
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

public final class PerformanceGraphListener implements OnChartValueSelectedListener {
    public final AppPerformanceActivity activity;
    /**
     * A raw list whose elements are cast to DailyReport; its order must match the chart's X
     * positions.
     */
    public final List items;

    @Override
    public final void onNothingSelected() {
    }

    public PerformanceGraphListener(AppPerformanceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight chartHighlight) {
        // X is truncated to an int, so points must sit at whole-number positions 0, 1, 2 that
        // match the items indexes.
        int entryIndex = (int) entry.getX();

        MarkerView chartMarkerView = new MarkerView(activity, R.layout.popup_graph_values);
        TextView dateView = chartMarkerView.findViewById(R.id.text_graph_date);
        TextView nameView = chartMarkerView.findViewById(R.id.text_graph_name);
        TextView valueView = chartMarkerView.findViewById(R.id.text_value);

        // Linear search for the country whose Name matches the selection, ignoring case; if none
        // matches, the name view keeps its layout text.
        int i = 0;
        while (i < activity.reportData.getCountriesList().size()) {
            HashMap<String, String> countryMap = activity.reportData.getCountriesList().get(i);
            if (activity.selectedCountry.equalsIgnoreCase(countryMap.get("Name"))) {
                nameView.setText(countryMap.get("Name"));
                break;
            } else {
                i++;
            }
        }
        // Earnings and eCPM append the currency symbol to the raw float, counts go through
        // NumberFormatter, and rates get a percent sign; an unlisted metric leaves the value view
        // unset.
        if (activity.selectedParam.equalsIgnoreCase("Earnings")) {
            valueView.setText(entry.getY() + activity.currencySymbol);
        } else if (activity.selectedParam.equalsIgnoreCase("Impressions")) {
            valueView.setText(NumberFormatter.format(entry.getY()));
        } else if (activity.selectedParam.equalsIgnoreCase("eCPM")) {
            valueView.setText(entry.getY() + activity.currencySymbol);
        } else if (activity.selectedParam.equalsIgnoreCase("Clicks")) {
            valueView.setText(NumberFormatter.format(entry.getY()));
        } else if (activity.selectedParam.equalsIgnoreCase("Network Requests")) {
            valueView.setText(NumberFormatter.format(entry.getY()));
        } else if (activity.selectedParam.equalsIgnoreCase("Match Rate")) {
            valueView.setText(entry.getY() + "%");
        } else if (activity.selectedParam.equalsIgnoreCase("Show Rate")) {
            valueView.setText(entry.getY() + "%");
        } else if (activity.selectedParam.equalsIgnoreCase("CTR")) {
            valueView.setText(entry.getY() + "%");
        }
        // Any parse failure or out-of-range index is swallowed, leaving the date view as laid out
        // while the marker is still shown.
        try {
            if (activity.selectedPeriod.equalsIgnoreCase("last_7_days") || activity.selectedPeriod.equalsIgnoreCase("last_30_days")) {
                Date parsedDate = new SimpleDateFormat("yyyyMMdd").parse(((DailyReport) items.get(entryIndex)).getDate());
                dateView.setText(new SimpleDateFormat("dd MMM").format(parsedDate));
            } else if (activity.selectedPeriod.equalsIgnoreCase("last_90_days")) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
                Date currentDate = inputFormat.parse(((DailyReport) items.get(entryIndex)).getDate());
                Date previousDate;
                if (entryIndex > 0) {
                    previousDate = inputFormat.parse(((DailyReport) items.get(entryIndex - 1)).getDate());
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentDate);
                    calendar.add(Calendar.DAY_OF_YEAR, -7);
                    previousDate = calendar.getTime();
                }
                dateView.setText(outputFormat.format(previousDate) + "-" + outputFormat.format(currentDate));
            } else if (activity.selectedPeriod.equalsIgnoreCase("last_12_months")) {
                String month = ((DailyReport) items.get(entryIndex)).getDate();
                Date parsedDate = new SimpleDateFormat("yyyyMM").parse(month);
                dateView.setText(new SimpleDateFormat("MMM yyyy").format(parsedDate));
            }
        } catch (Exception ignored) {
        }

        // Shifts the marker left of and above the touched point by fixed pixel amounts.
        chartMarkerView.setOffset(-310.0f, -150.0f);
        activity.binding.lineChartAppreport.setMarker(chartMarkerView);
    }
}
