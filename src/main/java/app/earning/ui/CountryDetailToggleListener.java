package app.earning.ui;

import android.view.View;

import app.model.ReportRow;

import app.text.PercentFormatter;
import util.NumberFormatter;

import java.text.DecimalFormat;

/**
 * Toggles one country row's metric strip open or shut. The holder's detailsLayout tag must already
 * be set, which CountryAdapter.onBindViewHolder always does. Without it, getTag() returns null and
 * toString() throws.
 */
public final class CountryDetailToggleListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final int position;
    public final CountryAdapter.CountryViewHolder holder;
    public final ReportRow info;
    public final String symbol;

    public CountryDetailToggleListener(CountryAdapter adapter, int position, CountryAdapter.CountryViewHolder holder,
                                ReportRow info, String symbol) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.info = info;
        this.symbol = symbol;
    }

    @Override
    public void onClick(View v) {
        // Every figure comes from the row captured at bind time, the one the row shows.
        ReportRow app = info;

        // Tag "C" marks a collapsed row, "E" an expanded one
        String tag = holder.detailsLayout.getTag().toString();
        if (tag.equalsIgnoreCase("C"))
        {
            holder.detailsScroll.setVisibility(View.VISIBLE);
            holder.detailsLayout.setTag("E");

            // The eCPM string holds millionths of the currency unit, so "2500000" shows as the
            // symbol plus "2.50". A non-numeric string throws NumberFormatException.
            double ecpm = Double.parseDouble(app.geteCPM())/1000000;
            double adRequests = Double.parseDouble(app.getAdRequests());
            double impressions = Double.parseDouble(app.getImpressions());
            double clicks = Double.parseDouble(app.getAdClicks());
            double matchRate = app.getMatchRate();
            // Rates arrive as fractions: 0.1234 becomes 12.34 before percent formatting.
            matchRate = matchRate*100.0f;
            double showRate = app.getShowrate();
            showRate = showRate*100.0f;
            double ctr = info.getImpressionCTR();
            ctr = ctr*100.0f;

            String adRequestsFormat = NumberFormatter.format(adRequests);
            holder.requestsView.setText(adRequestsFormat);

            String impressionFormat = NumberFormatter.format(impressions);
            holder.impressionsView.setText(impressionFormat);

            String clicksFormat = NumberFormatter.format(clicks);
            holder.clicksView.setText(clicksFormat);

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
