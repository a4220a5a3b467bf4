package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import app.text.PercentFormatter;

import java.text.DecimalFormat;

import util.NumberFormatter;

/**
 * Toggles the expanded stats panel of an ad-unit row. The tag "C" means collapsed and "E" means
 * expanded.
 */
public class AdUnitDetailsClickListener implements View.OnClickListener {

     public final AdUnitsAdapter adapter;
     public final int position;
     public final AdUnitsAdapter.AdUnitViewHolder holder;
     public final ReportRow item;
     public final String currency;

    public AdUnitDetailsClickListener(AdUnitsAdapter adapter, int position, AdUnitsAdapter.AdUnitViewHolder holder, ReportRow item, String currency) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
        this.currency = currency;
    }

    @Override
    public void onClick(View v) {
        // Every figure comes from item, the row captured at bind, the one the row shows.
        ReportRow adItem = item;
        // onBindViewHolder always sets this tag before attaching the listener.
        if (holder.detailsLayout.getTag().toString().equalsIgnoreCase("C")) {
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.detailsLayout.setTag("E");
            // The eCPM string is in micros. For example, "2500000" / 1,000,000 gives 2.50.
            double estimatedEarnings = (Double.parseDouble(adItem.geteCPM()) / 1000000.0);
            // These locals hold what their setText targets show: matchRate holds ad requests,
            // showRate holds impressions and requests holds clicks.
            double matchRate = (Double.parseDouble(adItem.getAdRequests()));
            double showRate = (Double.parseDouble(adItem.getImpressions()));
            double requests = (Double.parseDouble(adItem.getAdClicks()));
            // Rates are fractions, so 0.1234 * 100 is shown as 12.34%.
            double impressions = ((adItem.getMatchRate()) * 100.0);
            double clicks = ((adItem.getShowrate()) * 100.0);
            double ctr = ((item.getImpressionCTR()) * 100.0);
            holder.requests.setText(NumberFormatter.format(matchRate));
            holder.impressions.setText(NumberFormatter.format(showRate));
            holder.ecpm.setText(currency + new DecimalFormat("0.00").format(estimatedEarnings));
            holder.matchRate.setText(PercentFormatter.format("0.00", impressions, new StringBuilder(), "%"));
            holder.showRate.setText(PercentFormatter.format("0.00", clicks, new StringBuilder(), "%"));
            holder.ctr.setText(PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));
            holder.clicks.setText(NumberFormatter.format(requests));
        } else {
            holder.scrollView.setVisibility(View.GONE);
            holder.detailsLayout.setTag("C");
        }
    }
}
