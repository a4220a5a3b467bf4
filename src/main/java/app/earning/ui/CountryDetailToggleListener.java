/*
 * Expands or collapses the details strip of one CountryAdapter row on tap, flipping the tag on
 * detailsLayout that CountryAdapter resets at every bind. Expanding refills all seven figures
 * before the strip shows. Collapsing only hides the strip, so its texts stay until the next expand
 * or bind.
 */
package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import app.text.PercentFormatter;
import util.NumberFormatter;

import java.text.DecimalFormat;

public final class CountryDetailToggleListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final int position;
    public final CountryAdapter.CountryViewHolder holder;
    public final ReportRow row;
    public final String symbol;

    public CountryDetailToggleListener(CountryAdapter adapter, int position, CountryAdapter.CountryViewHolder holder,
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
        String tag = holder.detailsLayout.getTag().toString();
        // The tag must be non-null, or getTag().toString() throws NullPointerException; any value
        // other than "C" (ignoring case) is treated as expanded and collapses the row.
        if (tag.equalsIgnoreCase("C"))
        {
            holder.detailsScroll.setVisibility(View.VISIBLE);
            holder.detailsLayout.setTag("E");

            // eCPM is a numeric string divided by 1,000,000, so "2350000" shows as the symbol plus
            // "2.35"; a non-numeric value makes parseDouble throw NumberFormatException.
            double ecpm = Double.parseDouble(row.geteCPM())/1000000;
            double adRequests = Double.parseDouble(row.getAdRequests());
            double impressions = Double.parseDouble(row.getImpressions());
            double clicks = Double.parseDouble(row.getAdClicks());
            double matchRate = row.getMatchRate();
            // Rates are fractions scaled to percent units, so 0.1234 becomes 12.34, the same
            // figures CountryAdapter shows when it binds a row already expanded.
            matchRate = matchRate*100.0f;
            double showRate = row.getShowrate();
            showRate = showRate*100.0f;
            double ctr = row.getImpressionCTR();
            ctr = ctr*100.0f;

            holder.requestsView.setText(NumberFormatter.format(adRequests));

            holder.impressionsView.setText(NumberFormatter.format(impressions));

            holder.clicksView.setText(NumberFormatter.format(clicks));

            // The symbol was computed at bind time from the "currencyCode" preference, so a later
            // change to that preference shows only after the row is rebound.
            holder.ecpmView.setText(symbol+new DecimalFormat("0.00").format(ecpm));

            holder.matchRateView.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));

            holder.showRateView.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));

            holder.ctrView.setText(PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));
        }
        else
        {
            holder.detailsScroll.setVisibility(View.GONE);
            holder.detailsLayout.setTag("C");
        }
    }
}
