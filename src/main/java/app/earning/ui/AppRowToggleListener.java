/*
 * Expands or collapses the detail strip of one AppsEarningsAdapter row on tap, using the row
 * layout's tag as the state. Expanding fills every figure from the captured ReportRow before the
 * strip is shown. Collapsing only hides the strip and leaves the old texts in place.
 */
package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import java.text.DecimalFormat;

import app.text.PercentFormatter;
import util.NumberFormatter;

public final class AppRowToggleListener implements View.OnClickListener {
    public final AppsEarningsAdapter adapter;
    public final int position;
    public final AppsEarningsAdapter.AppViewHolder holder;
    public final ReportRow row;
    public final String symbol;

    public AppRowToggleListener(AppsEarningsAdapter adapter, int position, AppsEarningsAdapter.AppViewHolder holder,
                         ReportRow row, String symbol) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.row = row;
        this.symbol = symbol;
    }

    @Override
    public void onClick(View v) {
        // Every figure comes from the row captured at bind time, the one the row shows.
        // Tag "C" marks a collapsed row, "E" an expanded one
        String tag = holder.rowLayout.getTag().toString();
        // The tag must be non-null, or getTag().toString() throws NullPointerException; any tag
        // other than "C" (ignoring case) counts as expanded and collapses the row.
        if (tag.equalsIgnoreCase("C"))
        {
            holder.countriesScroll.setVisibility(View.VISIBLE);
            holder.rowLayout.setTag("E");

            // eCPM arrives as a numeric string divided by 1,000,000, so "2350000" shows as the
            // symbol plus "2.35"; a non-numeric string makes Double.parseDouble throw
            // NumberFormatException.
            double ecpm = Double.parseDouble(row.geteCPM())/1000000;
            double adRequests = Double.parseDouble(row.getAdRequests());
            double impressions = Double.parseDouble(row.getImpressions());
            double clicks = Double.parseDouble(row.getAdClicks());
            double matchRate = row.getMatchRate();
            // Rates arrive as fractions and are scaled to percent units, so 0.8534 becomes 85.34
            // before two-decimal formatting; 100.0f widens exactly to 100.0 here.
            matchRate = matchRate*100.0f;
            double showRate = row.getShowrate();
            showRate = showRate*100.0f;
            double ctr = row.getImpressionCTR();
            ctr = ctr*100.0f;

            holder.requestsText.setText(NumberFormatter.format(adRequests));

            holder.impressionsText.setText(NumberFormatter.format(impressions));

            holder.clicksText.setText(NumberFormatter.format(clicks));

            holder.ecpmText.setText(symbol+new DecimalFormat("0.00").format(ecpm));

            holder.matchRateText.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));
            holder.showRateText.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            holder.ctrText.setText(PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));

        }
        else
        {
            holder.countriesScroll.setVisibility(View.GONE);
            holder.rowLayout.setTag("C");
        }
    }
}
