/*
 * Toggles the stats panel of an AdUnitsAdapter row on each click, keeping the open or closed state
 * in the tag of the holder's detailsLayout. A tag of "C" (case ignored) opens the panel, sets "E"
 * and fills the seven stat views from the captured row. Any other tag hides the panel and resets
 * the tag to "C". The eCPM string is divided by 1,000,000 and shown after the currency symbol, the
 * three rates are multiplied by 100, and counts go through NumberFormatter.
 */
package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import app.text.PercentFormatter;

import java.text.DecimalFormat;

import util.NumberFormatter;

public class AdUnitDetailsClickListener implements View.OnClickListener {

     public final AdUnitsAdapter adapter;
     public final int position;
     public final AdUnitsAdapter.AdUnitViewHolder holder;
     public final ReportRow item;
     public final String currencySymbol;

    public AdUnitDetailsClickListener(AdUnitsAdapter adapter, int position, AdUnitsAdapter.AdUnitViewHolder holder, ReportRow item, String currencySymbol) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void onClick(View v) {
        // Every figure comes from item, the row captured at bind, the one the row shows.
        // onBindViewHolder always sets this tag before attaching the listener.
        if (holder.detailsLayout.getTag().toString().equalsIgnoreCase("C")) {
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.detailsLayout.setTag("E");
            // Example: geteCPM() of "2500000" gives 2.5, shown as currencySymbol followed by
            // "2.50".
            double ecpm = (Double.parseDouble(item.geteCPM()) / 1000000.0);
            // Double.parseDouble throws NumberFormatException on a non-numeric string and
            // NullPointerException on null.
            double requests = (Double.parseDouble(item.getAdRequests()));
            double impressions = (Double.parseDouble(item.getImpressions()));
            double clicks = (Double.parseDouble(item.getAdClicks()));
            // The rates arrive as fractions, so a match rate of 0.0375 becomes 3.75 before it is
            // formatted with the pattern "0.00".
            double matchRate = ((item.getMatchRate()) * 100.0);
            double showRate = ((item.getShowrate()) * 100.0);
            double ctr = ((item.getImpressionCTR()) * 100.0);
            holder.requests.setText(NumberFormatter.format(requests));
            holder.impressions.setText(NumberFormatter.format(impressions));
            holder.ecpm.setText(currencySymbol + new DecimalFormat("0.00").format(ecpm));
            holder.matchRate.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));
            holder.showRate.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            holder.ctr.setText(PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));
            holder.clicks.setText(NumberFormatter.format(clicks));
        } else {
            // Collapsing only hides the panel. The stat texts keep their last values and are
            // written again on the next expand.
            holder.scrollView.setVisibility(View.GONE);
            holder.detailsLayout.setTag("C");
        }
    }
}
