/*
 * Lists per-country ReportRows in a RecyclerView, each row showing the country's localized name,
 * flag and earnings, plus an expandable strip of request, impression, click, eCPM and rate
 * figures. In limited mode at most three rows are shown, and the third carries a "more" link that
 * opens the whole filtered list through ViewAllCountriesClickListener. Binding decides the
 * starting expand state, and CountryDetailToggleListener then flips it per row through the tag on
 * detailsLayout. The filter matches on the localized country name and swaps filteredCountries,
 * which binding and both listeners read.
 */
package app.earning.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.haipq.android.flagkit.FlagImageView;

import app.auth.AnalyticsLogger;
import app.model.ReportRow;

import config.AppConfig;
import app.text.PercentFormatter;
import util.NumberFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class CountryAdapter extends RecyclerView.Adapter implements Filterable {
    public List<ReportRow> allCountries = new ArrayList<>();
    public List<ReportRow> filteredCountries = new ArrayList<>();
    public Context context;
    public AppConfig prefs = AppConfig.instance;
    public boolean expandFirst = false;
    public boolean limited = false;
    public AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;

    public CountryAdapter(Context context, List<ReportRow> countriesList, boolean expandFirst, boolean limited)
    {
        this.context = context;
        this.allCountries = countriesList;
        this.filteredCountries = countriesList;
        // The shared AppConfig instance is initialised with this context before any bind reads
        // "currencyCode" from it.
        this.prefs.init(this.context);
        this.expandFirst = expandFirst;
        this.limited = limited;
        analyticsLogger.initialize(this.context);
    }

    @Override
    public int getItemCount() {
        // Limited mode caps the count at 3: with 10 rows only positions 0 to 2 are bound, and with
        // 3 or fewer all of them are.
        if(filteredCountries.size() > 3 && limited){
            return 3;
        }
        return filteredCountries.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so a holder is reused only for the same position;
        // the type is ignored when inflating.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        final CountryViewHolder holder = (CountryViewHolder) viewHolder;
        ReportRow row = filteredCountries.get(position);

        // A Locale with only a country code gives that country's name in the device's default
        // locale, e.g. "DE" shows as "Germany" on an English device.
        Locale locale = new Locale("", row.getCountry());
        String country = locale.getDisplayName();
        holder.countryName.setText(country);

        // Currency.getInstance throws IllegalArgumentException when the stored value is not an ISO
        // 4217 code, so a valid "currencyCode" must be stored before any bind.
        String symbol = Currency.getInstance(prefs.getString("currencyCode")).getSymbol();
        // Earnings arrive as a string scaled by 1,000,000, so "12345678" shows as the symbol
        // followed by "12.35".
        double earnings = Double.parseDouble(row.getEstimatedEarnings())/1000000;
        holder.earningsView.setText(new StringBuilder(symbol).append(new DecimalFormat("0.00").format(earnings)).toString());

        holder.flagView.setCountryCode(row.getCountry());

        // Only position 0 can bind expanded, and only when expandFirst is set. Every other bind
        // resets the tag to "C" and hides the strip, so a row opened by a click is collapsed again
        // whenever it is rebound.
        if(expandFirst && position == 0)
        {
            holder.detailsScroll.setVisibility(View.VISIBLE);
            holder.detailsLayout.setTag("E");

            double ecpm = Double.parseDouble(filteredCountries.get(position).geteCPM())/1000000;
            double adRequests = Double.parseDouble(filteredCountries.get(position).getAdRequests());
            double impressions = Double.parseDouble(filteredCountries.get(position).getImpressions());
            double clicks = Double.parseDouble(filteredCountries.get(position).getAdClicks());
            double matchRate = filteredCountries.get(position).getMatchRate();
            double showRate = filteredCountries.get(position).getShowrate();
            showRate = showRate*100.0f;
            double ctr = row.getImpressionCTR();

            holder.requestsView.setText(NumberFormatter.format(adRequests));
            holder.impressionsView.setText(NumberFormatter.format(impressions));

            holder.clicksView.setText(NumberFormatter.format(clicks));

            holder.ecpmView.setText(new StringBuilder(symbol).append(new DecimalFormat("0.00").format(ecpm)).toString());

            // Match and show rates are fractions turned into percent units, e.g. 0.42 becomes
            // 42.00; CTR is scaled inside its call below.
            matchRate = matchRate*100.0;
            holder.matchRateView.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));
            holder.showRateView.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            holder.ctrView.setText(PercentFormatter.format("0.00", ctr*100.0, new StringBuilder(), "%"));
        }
        else{
            holder.detailsLayout.setTag("C");
            holder.detailsScroll.setVisibility(View.GONE);
        }

        // The listener keeps this position, holder and row, and shows that row when clicked.
        holder.detailsLayout.setOnClickListener(new CountryDetailToggleListener(this, position, holder, row, symbol));

        // The "more" link is made visible on position 2 only when limited mode hides rows; outside
        // limited mode this block leaves its visibility as the layout sets it.
        if(filteredCountries.size() > 3 && limited){
            if(position == 2){
                holder.moreView.setVisibility(View.VISIBLE);
            }
            else{
                holder.moreView.setVisibility(View.GONE);
            }
        }

        holder.moreView.setOnClickListener(new ViewAllCountriesClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_countries, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            if(charSequence == null){
                return null;
            }

            ArrayList<ReportRow> filteredList = new ArrayList<>();
            for(int i = 0; i < allCountries.size(); i++) {
                ReportRow row = allCountries.get(i);
                Locale locale = new Locale("", row.getCountry());
                String country = locale.getDisplayName();
                // Matching uses the same localized name the row shows, lower-cased, so "ger" finds
                // the "DE" row on an English device; the two-letter code itself is not searched.
                if(country.toLowerCase().contains(charSequence.toString().toLowerCase())){
                    filteredList.add(row);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A null query or one with no matches keeps the current list.
            if(filterResults != null && filterResults.count > 0){
                // The new list also drives getItemCount, so limited mode caps the filtered rows at
                // three as well.
                filteredCountries = (List<ReportRow>)filterResults.values;
                notifyDataSetChanged();
            }
        }
    };

    public final class CountryViewHolder extends RecyclerView.ViewHolder
    {

        public ConstraintLayout detailsLayout;
        public TextView countryName;
        public TextView earningsView;
        public TextView moreView;
        public TextView requestsView;
        public TextView impressionsView;
        public TextView ecpmView;
        public TextView matchRateView;
        public TextView clicksView;
        public TextView showRateView;
        public TextView ctrView;
        public HorizontalScrollView detailsScroll;
        public FlagImageView flagView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.text_country_name);
            earningsView = itemView.findViewById(R.id.text_country_earnings);
            impressionsView = itemView.findViewById(R.id.text_row_impressions);
            ecpmView = itemView.findViewById(R.id.text_row_ecpm);
            requestsView = itemView.findViewById(R.id.text_row_requests);
            matchRateView = itemView.findViewById(R.id.text_row_matchrate);
            clicksView = itemView.findViewById(R.id.text_row_clicks);
            showRateView = itemView.findViewById(R.id.text_row_showrate);
            ctrView = itemView.findViewById(R.id.text_row_ctr);
            moreView = itemView.findViewById(R.id.text_more);
            // detailsLayout carries the "E"/"C" tag and receives the toggle click, while
            // detailsScroll is the strip that is shown or hidden.
            detailsLayout = itemView.findViewById(R.id.layout_countries_row);
            detailsScroll = itemView.findViewById(R.id.scroll_countries);
            flagView = itemView.findViewById(R.id.flagView);
        }
    }

}
