/*
 * Binds ReportRow items into ad-unit rows that show name, app and estimated earnings, with a stats
 * panel that can be opened and closed and an optional "more" link. allAdUnits holds the full list
 * and filteredAdUnits the list on screen. Both start as the same passed-in list, and AdUnitsFilter
 * replaces filteredAdUnits with the rows whose ad-unit name contains the query. Each row's open or
 * closed state lives in the tag of its detailsLayout, which is set at bind and flipped by
 * AdUnitDetailsClickListener. In limited mode at most three rows show, and the third carries a
 * link to ListDetailsActivity.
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

import app.auth.AnalyticsLogger;
import app.model.ReportRow;

import app.text.PercentFormatter;
import config.AppConfig;
import util.NumberFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AdUnitsAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * getItemCount and onBindViewHolder read filteredAdUnits. Only the filter reads allAdUnits, so
     * each new query searches the full list.
     */
    public List<ReportRow> allAdUnits = new ArrayList<>();
    public List<ReportRow> filteredAdUnits = new ArrayList<>();
    public Context context;
    public AdUnitsFilter filter;
    /**
     * When true, the row at position 0 binds already expanded.
     */
    public boolean expandFirst = false;
    /**
     * When true and more than three rows are in filteredAdUnits, the visible list is cut to three.
     */
    public boolean limited = false;
    public AnalyticsLogger tracker = AnalyticsLogger.instance;
    public AppConfig preferences = AppConfig.instance;

    /**
     * Both fields get the same list reference without a copy, so they are one list until a filter
     * result replaces filteredAdUnits. preferences is initialised here before any bind reads
     * "currencyCode" from it.
     */
    public AdUnitsAdapter(Context context, List<ReportRow> adUnits, boolean expandFirst, boolean limited) {
        filter = new AdUnitsFilter(this);
        this.context = context;
        this.allAdUnits = adUnits;
        this.filteredAdUnits = adUnits;
        preferences.init(context);
        this.expandFirst = expandFirst;
        this.limited = limited;
        tracker.initialize(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_ad_units, parent, false);
        return new AdUnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdUnitViewHolder viewHolder = (AdUnitViewHolder) holder;
        ReportRow item = filteredAdUnits.get(position);
        viewHolder.adUnitName.setText(item.getAdUnit());
        viewHolder.appName.setText(item.getAppName());
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 code, and NullPointerException for a null code.
        String currencySymbol = Currency.getInstance(preferences.getString("currencyCode")).getSymbol();
        // Earnings are a numeric string scaled by 1,000,000. For example, "12345678" gives
        // 12.345678, shown as the symbol followed by "12.35".
        double earningsAmount = (Double.parseDouble(item.getEstimatedEarnings()) / 1000000.0);
        String earnings = new StringBuilder(currencySymbol).append(new DecimalFormat("0.00").format(earningsAmount)).toString();
        viewHolder.earnings.setText(earnings);
        // Only the first row starts expanded, and only when expandFirst is set. Other rows
        // start collapsed.
        if (expandFirst && position == 0) {
            viewHolder.scrollView.setVisibility(View.VISIBLE);
            viewHolder.detailsLayout.setTag("E");
            // These lines repeat the expand branch of AdUnitDetailsClickListener. A row opened at
            // bind and a row opened by a tap show the same text only while the two stay alike.
            double ecpm = (Double.parseDouble(filteredAdUnits.get(position).geteCPM()) / 1000000.0);
            double requests = (Double.parseDouble(filteredAdUnits.get(position).getAdRequests()));
            double impressions = (Double.parseDouble(filteredAdUnits.get(position).getImpressions()));
            double clicks = (Double.parseDouble(filteredAdUnits.get(position).getAdClicks()));
            double matchRate = ((filteredAdUnits.get(position).getMatchRate()) * 100.0);
            double showRate = ((filteredAdUnits.get(position).getShowrate()) * 100.0);
            double ctr = (item.getImpressionCTR() * 100.0);
            viewHolder.requests.setText(NumberFormatter.format(requests));
            viewHolder.impressions.setText(NumberFormatter.format(impressions));
            viewHolder.ecpm.setText(new StringBuilder(currencySymbol).append(new DecimalFormat("0.00").format(ecpm)).toString());
            viewHolder.matchRate.setText(PercentFormatter.format("0.00", matchRate, new StringBuilder(), "%"));
            viewHolder.showRate.setText(PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            viewHolder.ctr.setText(PercentFormatter.format("0.00", ctr, new StringBuilder(), "%"));
            viewHolder.clicks.setText(NumberFormatter.format(clicks));
        } else {
            // Both branches set the tag and the visibility because holders are reused. Without
            // this reset, a reused view could keep "E" from another row, and the first tap would
            // collapse it instead of expanding it.
            viewHolder.detailsLayout.setTag("C");
            viewHolder.scrollView.setVisibility(View.GONE);
        }
        // A new listener is built on each bind, capturing this position and item. A tap therefore
        // works on the row last bound into this holder.
        viewHolder.detailsLayout.setOnClickListener(new AdUnitDetailsClickListener(this, position, viewHolder, item, currencySymbol));
        // The more button shows only on the third row, and only when limited and more than three
        // rows exist. Otherwise it is hidden.
        if (filteredAdUnits.size() > 3 && limited) {
            if (position == 2) {
                viewHolder.moreText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
        }
        viewHolder.moreText.setOnClickListener(new ViewAllAdunitsClickListener(this));
    }

    /**
     * Uses the same test as onBindViewHolder, so the link lands on the last visible row.
     */
    @Override
    public int getItemCount() {
        if (filteredAdUnits.size() > 3 && limited) {
            return 3;
        } else {
            return filteredAdUnits.size();
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Ids equal positions, so a row's id changes when a filter changes the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each view once per holder. detailsLayout is the clickable row whose tag stores the
     * open state, and scrollView is the stats panel it shows or hides.
     */
    public class AdUnitViewHolder extends RecyclerView.ViewHolder {
        public TextView adUnitName, appName, earnings, requests, impressions, clicks, matchRate, showRate, ctr, ecpm, moreText;
        public ConstraintLayout detailsLayout;
        public HorizontalScrollView scrollView;

        public AdUnitViewHolder(@NonNull View itemView) {
            super(itemView);
            adUnitName = itemView.findViewById(R.id.text_adunit_name);
            appName = itemView.findViewById(R.id.text_app_name);
            earnings = itemView.findViewById(R.id.text_adunits_earnings);
            impressions = itemView.findViewById(R.id.text_row_impressions);
            ecpm = itemView.findViewById(R.id.text_row_ecpm);
            requests = itemView.findViewById(R.id.text_row_requests);
            clicks = itemView.findViewById(R.id.text_row_clicks);
            matchRate = itemView.findViewById(R.id.text_row_matchrate);
            showRate = itemView.findViewById(R.id.text_row_showrate);
            ctr = itemView.findViewById(R.id.text_row_ctr);
            moreText = itemView.findViewById(R.id.text_more);
            detailsLayout = itemView.findViewById(R.id.layout_adunits_row);
            scrollView = itemView.findViewById(R.id.scroll_adunits);
        }
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults runs on the UI thread.
     */
    public class AdUnitsFilter extends Filter {
        public final AdUnitsAdapter adapter;

        public AdUnitsFilter(AdUnitsAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // A null query returns null results, and publishResults then leaves the list
            // unchanged.
            if (charSequence != null) {
                ArrayList newList = new ArrayList<>();
                for (int i = 0; i < adapter.allAdUnits.size(); i++) {
                    ReportRow row = adapter.allAdUnits.get(i);
                    // The match is a case-insensitive substring test on the ad-unit name, so "ban"
                    // matches "Banner_Home". An empty query matches every row and restores the
                    // full list.
                    if (row.getAdUnit().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        newList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = newList.size();
                filterResults.values = newList;
                return filterResults;
            } else {
                return null;
            }
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Only a non-empty result replaces filteredAdUnits. When nothing matches, the previous
            // list stays on screen.
            if (filterResults != null && filterResults.count > 0) {
                // Here values is the ArrayList of ReportRow built by performFiltering, which is
                // why this unchecked cast holds.
                adapter.filteredAdUnits = (List<ReportRow>) filterResults.values;
                adapter.notifyDataSetChanged();
            }
        }
    }

}
