/*
 * Toggles one earnings row between collapsed and expanded, using the row layout's tag as state:
 * "C" means collapsed and "E" means expanded. On expand it shows the metrics scroll view and fills
 * it from the captured row. eCPM is scaled down by a million and rates are scaled up by a hundred
 * before formatting. On collapse it only hides the view. The adapter sets the tag on every bind,
 * before it attaches this listener.
 */
package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import java.text.DecimalFormat;

/**
 * Expands or collapses the detailed ad metrics of the clicked row.
 */
public final class AdUnitRowClickListener implements View.OnClickListener {

    private final AppEarningsAdapter adapter;
    private final int position;
    private final AppEarningsAdapter.AppEarningsViewHolder holder;
    private final ReportRow row;
    private final String symbol;

    public AdUnitRowClickListener(AppEarningsAdapter adapter, int position,
            AppEarningsAdapter.AppEarningsViewHolder holder, ReportRow row, String symbol) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.row = row;
        this.symbol = symbol;
    }

    @Override
    public void onClick(View view) {
        // Every figure comes from the row captured at bind time, the one the row shows.
        if (holder.rowLayout.getTag().toString().equalsIgnoreCase("C")) {
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.rowLayout.setTag("E");

            // Example: an eCPM string of "1500000" gives 1.5, which shows as the symbol followed
            // by "1.50".
            double ecpm = Double.parseDouble(row.geteCPM()) / 1000000.00d;

            double requests = Double.parseDouble(row.getAdRequests());
            double impressions = Double.parseDouble(row.getImpressions());
            double clicks = Double.parseDouble(row.getAdClicks());
            // Rates arrive as fractions, so 0.0123 becomes 1.23 before it is formatted as a
            // percent.
            double matchRate = row.getMatchRate() * 100.0d;
            double showRate = row.getShowrate() * 100.0d;
            double ctr = row.getImpressionCTR() * 100.0d;

            holder.requestsView.setText(util.NumberFormatter.format(requests));
            holder.impressionsView.setText(util.NumberFormatter.format(impressions));
            holder.clicksView.setText(util.NumberFormatter.format(clicks));
            holder.ecpmView.setText(symbol + new DecimalFormat("0.00").format(ecpm));
            holder.matchRateView.setText(app.text.PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));
            holder.showRateView.setText(app.text.PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            holder.ctrView.setText(app.text.PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));
        } else {
            holder.scrollView.setVisibility(View.GONE);
            holder.rowLayout.setTag("C");
        }
    }
}
