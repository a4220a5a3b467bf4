/*
 * Opens or closes the stats panel of a DashboardAdUnitsAdapter row, keeping the state in the
 * holder's rowLayout tag rather than in the adapter. On expand it parses the captured row's count
 * strings and eCPM, divides eCPM by 1,000,000, multiplies the three rates by 100 and writes all
 * seven values into the holder's stat views. On collapse it only hides scrollView, so the old
 * texts stay until the next expand.
 */
package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import app.text.PercentFormatter;

import java.text.DecimalFormat;

import util.NumberFormatter;

/**
 * Toggles the stats panel of a DashboardAdUnitsAdapter row. The tag "C" means collapsed and "E" means
 * expanded.
 */
public class AppDetailsClickListener implements View.OnClickListener {

     public final DashboardAdUnitsAdapter adapter;
     public final int position;
     public final DashboardAdUnitsAdapter.AdUnitViewHolder holder;
     public final ReportRow item;
     public final String currencySymbol;

    public AppDetailsClickListener(DashboardAdUnitsAdapter adapter, int position, DashboardAdUnitsAdapter.AdUnitViewHolder holder, ReportRow item, String currencySymbol) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void onClick(View v) {
        // Every figure comes from item, the row captured at bind, the one the row shows.
        if (holder.rowLayout.getTag().toString().equalsIgnoreCase("C")) {
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.rowLayout.setTag("E");
            // Example: "1500000" becomes 1.5, shown as currencySymbol followed by "1.50".
            double ecpm = (Double.parseDouble(item.geteCPM()) / 1000000.0);
            double requests = (Double.parseDouble(item.getAdRequests()));
            double impressions = (Double.parseDouble(item.getImpressions()));
            double clicks = (Double.parseDouble(item.getAdClicks()));
            double matchRate = ((item.getMatchRate()) * 100.0);
            double showRate = ((item.getShowrate()) * 100.0);
            // An impression CTR of 0.012 becomes 1.2 and is passed with the pattern "0.00" and the
            // "%" suffix.
            double ctr = ((item.getImpressionCTR()) * 100.0);
            holder.requestsView.setText(NumberFormatter.format(requests));
            holder.impressionsView.setText(NumberFormatter.format(impressions));
            holder.ecpmView.setText(currencySymbol + new DecimalFormat("0.00").format(ecpm));
            holder.matchRateView.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));
            holder.showRateView.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            holder.ctrView.setText(PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));
            holder.clicksView.setText(NumberFormatter.format(clicks));
        } else {
            holder.scrollView.setVisibility(View.GONE);
            holder.rowLayout.setTag("C");
        }
    }
}
