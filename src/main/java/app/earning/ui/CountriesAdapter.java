/*
 * Lists per-country earnings rows in a RecyclerView, with a search filter on each country's
 * display name and an optional cap of three rows plus a "more" link. Each bind turns the ISO
 * country code into a name through Locale, converts earnings from micros into the saved currency
 * and sets the flag. The row tag "E" or "C" marks whether the metrics strip is showing. The bind
 * sets that tag, and ToggleRowClickListener reads and flips it on click. The filter replaces
 * filteredCountries, which getItemCount and every bind read.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.haipq.android.flagkit.FlagImageView;

import app.auth.AnalyticsLogger;
import app.text.PercentFormatter;
import app.model.ReportRow;
import util.NumberFormatter;
import config.AppConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CountriesAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public List<ReportRow> countries = new ArrayList<>();
    /**
     * Starts as the same list as countries. It is replaced by a new list when a query matches at
     * least one country.
     */
    public List<ReportRow> filteredCountries = new ArrayList<>();
    public AppConfig prefs = AppConfig.instance;
    /**
     * This flag is never cleared here, so position 0 opens expanded on every bind while it is set.
     */
    public boolean expanded = false;
    public boolean limitedToThree = false;
    public AnalyticsLogger analyticsLogger;
    public Filter filter;

    public CountriesAdapter(Context context, List<ReportRow> data, boolean expanded, boolean limitedToThree) {
        this.context = context;
        this.countries = data;
        this.filteredCountries = data;
        this.prefs.init(context);
        this.expanded = expanded;
        this.limitedToThree = limitedToThree;
        this.analyticsLogger = AnalyticsLogger.instance;
        this.filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraints) {

                // A null query gives null results and no change, and an empty query matches every
                // country.
                if (constraints != null) {
                    ArrayList<ReportRow> filteredList = new ArrayList<>();

                    // Keep the countries whose display name contains the query, ignoring case
                    for (int i = 0; i < countries.size(); i++) {
                        ReportRow item = countries.get(i);

                        // Locale("", code).getDisplayName() gives the country name in the device's
                        // default language, so "DE" becomes "Germany" in English. Queries
                        // therefore match names, not codes, and results depend on the device
                        // language.
                        Locale locale = new Locale("", item.getCountry());
                        String countryName = locale.getDisplayName();

                        if (countryName.toLowerCase().contains(constraints.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                    }

                    FilterResults results = new FilterResults();
                    results.count = filteredList.size();
                    results.values = filteredList;
                    return results;
                }
                else {
                    return null;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null) {

                    // When nothing matches, the previous list stays on screen.
                    if (results.count > 0) {
                        filteredCountries = (List<ReportRow>) results.values;
                        notifyDataSetChanged();
                    }

                }
            }
        };

        analyticsLogger.initialize(this.context);
    }

    @Override
    public int getItemCount() {
        // Example: 10 countries with limitedToThree shows 3 rows, and 3 or fewer countries all
        // show.
        if (this.filteredCountries.size() > 3 && this.limitedToThree) {
            return 3;
        }

        return this.filteredCountries.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so holders are reused only for the same position.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_countries, parent, false);
        // Return a new holder instance
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder cell = (CountryViewHolder)holder;

        ReportRow item = this.filteredCountries.get(position);

        Locale locale = new Locale("", item.getCountry());
        String countryName = locale.getDisplayName();

        cell.countryNameText.setText(countryName);

        // A null saved code, or one that is not ISO 4217, makes Currency.getInstance throw.
        String currency = this.prefs.getString("currencyCode");
        String currencySymbol = Currency.getInstance(currency).getSymbol();

        // Earnings are in micros, so "1234567" becomes 1.234567 and shows as "1.23".
        double earnings = Double.parseDouble(item.getEstimatedEarnings()) / 1000000;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        cell.earningsText.setText(new StringBuilder(currencySymbol).append(decimalFormat.format(earnings)).toString());

        cell.flagView.setCountryCode(item.getCountry());

        // The expanded view fills the same seven metrics the click listener fills when it opens a
        // row. Match rate is stored as a fraction, so 0.5 shows as "50.00%".
        if (this.expanded && position == 0) {

            cell.countriesScroll.setVisibility(View.VISIBLE);
            // "E" here tells ToggleRowClickListener that a click should collapse this row.
            cell.rowLayout.setTag("E");

            double eCpm = Double.parseDouble(this.filteredCountries.get(position).geteCPM()) / 1000000;
            double adRequests = Double.parseDouble(this.filteredCountries.get(position).getAdRequests());
            double impressions = Double.parseDouble(this.filteredCountries.get(position).getImpressions());
            double clicks = Double.parseDouble(this.filteredCountries.get(position).getAdClicks());
            double matchRate = this.filteredCountries.get(position).getMatchRate();
            double showRate = this.filteredCountries.get(position).getShowrate() * 100.0d;
            double impressionCTR = item.getImpressionCTR();

            cell.requestsText.setText(NumberFormatter.format(adRequests));
            cell.impressionsText.setText(NumberFormatter.format(impressions));
            cell.clicksText.setText(NumberFormatter.format(clicks));
            cell.ecpmText.setText(new StringBuilder(currencySymbol).append(decimalFormat.format(eCpm)).toString());
            cell.matchRateText.setText(PercentFormatter.format("0.00", matchRate * 100.0d, new StringBuilder(), "%"));
            cell.showRateText.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            cell.ctrText.setText(PercentFormatter.format("0.00", impressionCTR * 100.0d, new StringBuilder(), "%"));
        }
        else {
            cell.rowLayout.setTag("C");
            cell.countriesScroll.setVisibility(View.GONE);
        }

        // The listener captures the bound position and row, and shows that row when clicked.
        cell.rowLayout.setOnClickListener(new ToggleRowClickListener(this, position, cell, item, currencySymbol));

        // Example: with 5 matches and the cap on, only position 2 shows moreText. Without the cap,
        // its visibility is left untouched.
        if (this.filteredCountries.size() > 3 && this.limitedToThree) {
            if (position == 2) {
                cell.moreText.setVisibility(View.VISIBLE);
            }
            else {
                cell.moreText.setVisibility(View.GONE);
            }
        }

        cell.moreText.setOnClickListener(new ListViewAllCountriesClickListener(this));
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView countryNameText;
        public TextView earningsText;
        public TextView impressionsText;
        public TextView ecpmText;
        public TextView requestsText;
        public TextView matchRateText;
        public TextView clicksText;
        public TextView showRateText;
        public TextView ctrText;
        public TextView moreText;
        public ConstraintLayout rowLayout;
        public HorizontalScrollView countriesScroll;
        public  FlagImageView flagView;

        public CountryViewHolder(View itemView) {
            super(itemView);

            this.countryNameText = itemView.findViewById(R.id.text_country_name);
            this.earningsText = itemView.findViewById(R.id.text_country_earnings);
            this.impressionsText = itemView.findViewById(R.id.text_row_impressions);
            this.ecpmText = itemView.findViewById(R.id.text_row_ecpm);
            this.requestsText = itemView.findViewById(R.id.text_row_requests);
            this.matchRateText = itemView.findViewById(R.id.text_row_matchrate);
            this.clicksText = itemView.findViewById(R.id.text_row_clicks);
            this.showRateText = itemView.findViewById(R.id.text_row_showrate);
            this.ctrText = itemView.findViewById(R.id.text_row_ctr);
            this.moreText = itemView.findViewById(R.id.text_more);
            this.rowLayout = itemView.findViewById(R.id.layout_countries_row);
            this.countriesScroll = itemView.findViewById(R.id.scroll_countries);
            this.flagView = itemView.findViewById(R.id.flagView);
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

}
