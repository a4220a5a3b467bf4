/*
 * Toggles a country row's metrics strip on click, using the row tag set by CountriesAdapter as its
 * state. A "C" tag shows the strip, fills the seven metrics from the captured row and sets "E".
 * Any other tag hides the strip and sets "C".
 */
package app.earning.ui;

import android.view.View;

import app.text.PercentFormatter;
import app.model.ReportRow;
import util.NumberFormatter;

import java.text.DecimalFormat;

public final class ToggleRowClickListener implements View.OnClickListener {
    public final CountriesAdapter adapter;
    public final int position;
    public final CountriesAdapter.CountryViewHolder holder;
    public final ReportRow item;
    public final String currencySymbol;

    public ToggleRowClickListener(CountriesAdapter adapter, int position, CountriesAdapter.CountryViewHolder holder, ReportRow item, String currencySymbol) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void onClick(View v) {
        double eCpm;
        double showRate;
        double matchRate;
        double impressions;
        double clicks;
        double adRequests;
        double impressionCTR;

        // Every figure comes from the row captured at bind time, the one the row shows.

        if (this.holder.rowLayout.getTag().toString().equalsIgnoreCase("C")) {
            this.holder.countriesScroll.setVisibility(View.VISIBLE);
            this.holder.rowLayout.setTag("E");

            // eCPM is in micros, so "3450000" becomes 3.45 and shows after the captured symbol as
            // "$3.45".
            eCpm = Double.parseDouble(item.geteCPM()) / 1000000;
            adRequests = Double.parseDouble(item.getAdRequests());
            impressions = Double.parseDouble(item.getImpressions());
            clicks = Double.parseDouble(item.getAdClicks());
            // Rates and CTR are fractions scaled to percent before formatting, the same as in the
            // bind, so 0.0125 shows as "1.25%".
            matchRate = item.getMatchRate() * 100.0d;
            showRate = item.getShowrate() * 100.0d;
            impressionCTR = 100.0d * this.item.getImpressionCTR();

            this.holder.requestsText.setText(NumberFormatter.format(adRequests));
            this.holder.impressionsText.setText(NumberFormatter.format(impressions));
            this.holder.ecpmText.setText(this.currencySymbol + (new DecimalFormat("0.00").format(eCpm)));
            this.holder.matchRateText.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));

            this.holder.clicksText.setText(NumberFormatter.format(clicks));
            this.holder.showRateText.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            this.holder.ctrText.setText(PercentFormatter.format("0.00", impressionCTR, new StringBuilder(), "%"));
        } else {
            // Collapsing only hides the strip. The metric texts keep their values until the next
            // expand refills them.
            this.holder.countriesScroll.setVisibility(View.GONE);
            this.holder.rowLayout.setTag("C");
        }
    }
}
