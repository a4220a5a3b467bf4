/*
 * Shows ad-unit report rows as tappable cards with ad-unit name, app name and earnings, and
 * optionally row 0's full metric strip. items holds the full list and filteredItems the shown one.
 * Both start as the caller's list, and the Filter later swaps in a new ArrayList of matches and
 * notifies. Taps on a row go to AppDetailsClickListener and taps on "more" go to
 * PreviewViewAllClickListener, both built with this adapter. The constructor initializes the
 * shared AppConfig and AnalyticsLogger with the context before any bind reads currencyCode.
 */
package app.earning.ui;

import android.annotation.SuppressLint;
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

import app.auth.AnalyticsLogger;
import config.AppConfig;
import app.model.ReportRow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Ad-unit earnings list. When collapsed, at most three rows show and the third carries a "more"
 * link; when expandFirst is set, row 0 binds with its metrics open.
 */
public final class DashboardAdUnitsAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * The full list the filter searches; it is the caller's list object itself, not a copy.
     */
    List<ReportRow> items = new ArrayList<>();
    /**
     * The rows actually shown; the same object as items until the first non-empty filter result
     * replaces it.
     */
    List<ReportRow> filteredItems = new ArrayList<>();
    Context context;
    /**
     * Shared AppConfig singleton; the constructor's init gives it the context before binds read
     * from it.
     */
    AppConfig settings = AppConfig.instance;

    /**
     * When true, row 0 binds with its metrics strip open.
     */
    boolean expandFirst = false;
    /**
     * When true, the list is limited to three rows and the third carries the "more" link.
     */
    boolean collapsed = false;

    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;

    public DashboardAdUnitsAdapter(Context context, List<ReportRow> items, boolean expandFirst, boolean collapsed) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        settings.init(this.context);

        this.expandFirst = expandFirst;
        this.collapsed = collapsed;
        analyticsLogger.initialize(this.context);
    }

    /**
     * Caps the visible rows at 3 only when collapsed and there are more than 3; the filter still
     * searches all items.
     */
    @Override
    public int getItemCount() {
        // For example, 7 matching rows while collapsed count as 3, and 2 rows count as 2.
        if(this.filteredItems.size() > 3 && this.collapsed) {
            return(3);
        }
        return this.filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the slot and not the row's data.
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position and its
     * expanded state and tag are not carried into another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder always creates an AdUnitViewHolder.
        AdUnitViewHolder viewHolder = (AdUnitViewHolder) holder;
        // position indexes filteredItems; while the list is collapsed, getItemCount keeps it
        // within 0 to 2.
        final ReportRow unit = this.filteredItems.get(position);

        viewHolder.adUnitNameView.setText(unit.getAdUnit());
        viewHolder.appNameView.setText(unit.getAppName());

        // Currency.getInstance throws if the stored "currencyCode" is missing or not an ISO 4217
        // code.
        String localCurrencySymbol = Currency.getInstance(this.settings.getString("currencyCode")).getSymbol();
        // Stored amounts are scaled by a million: "12345678" shows as 12.35.
        double earnings = Double.parseDouble(unit.getEstimatedEarnings()) / 1000000.00d;
        viewHolder.earningsView.setText(new StringBuilder(localCurrencySymbol).append(new DecimalFormat("0.00").format(earnings)).toString());

        // With a filter active, row 0 is the first match, not the first row of the unfiltered
        // list.
        if(this.expandFirst && position==0) {
            viewHolder.scrollView.setVisibility(View.VISIBLE);
            // The row tag records the state: "E" expanded, "C" collapsed.
            viewHolder.rowLayout.setTag("E");

            // eCPM uses the same million scaling as earnings.
            double ecpm = Double.parseDouble(this.filteredItems.get(position).geteCPM()) / 1000000.00d;

            // The counts are strings parsed here; a null or non-numeric count throws and aborts
            // the bind.
            double requests = Double.parseDouble(this.filteredItems.get(position).getAdRequests());
            double impressions = Double.parseDouble(this.filteredItems.get(position).getImpressions());
            double clicks = Double.parseDouble(this.filteredItems.get(position).getAdClicks());
            // Each rate is multiplied by 100 exactly once: match rate and CTR in the format call,
            // show rate here; 0.1234 becomes 12.34.
            double matchRate = this.filteredItems.get(position).getMatchRate();
            double showRate = this.filteredItems.get(position).getShowrate() * 100.0d;
            // Read from unit, which is the same object as filteredItems.get(position).
            double ctr = unit.getImpressionCTR();

            viewHolder.requestsView.setText(util.NumberFormatter.format(requests));
            viewHolder.impressionsView.setText(util.NumberFormatter.format(impressions));
            viewHolder.clicksView.setText(util.NumberFormatter.format(clicks));
            viewHolder.ecpmView.setText(new StringBuilder(localCurrencySymbol).append(new DecimalFormat("0.00").format(ecpm)).toString());
            viewHolder.matchRateView.setText(app.text.PercentFormatter.format("0.00", matchRate * 100.0d, new StringBuilder(), "%"));
            viewHolder.showRateView.setText(app.text.PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            viewHolder.ctrView.setText(app.text.PercentFormatter.format("0.00", ctr * 100.0d, new StringBuilder(), "%"));
        } else {
            // Every other row, and row 0 when expandFirst is off, binds collapsed with the metrics
            // hidden, whatever state the holder had before.
            viewHolder.rowLayout.setTag("C");
            viewHolder.scrollView.setVisibility(View.GONE);
        }

        // A new listener is built on every bind with this bind's position, holder, row and symbol,
        // so a tap acts on the values shown.
        viewHolder.rowLayout.setOnClickListener(new AppDetailsClickListener(this, position, viewHolder, unit, localCurrencySymbol));

        // When collapsed with more than three rows, only position 2 shows the "more" link.
        if(this.filteredItems.size() > 3 && this.collapsed)
        {
            // When the outer condition fails, moreView keeps the visibility the inflated layout
            // gives it.
            if(position == 2) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.moreView.setVisibility(View.GONE);
            }
        }

        // The listener is attached on every row, including rows where the link is hidden.
        viewHolder.moreView.setOnClickListener(new PreviewViewAllClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context; attachToRoot is false because RecyclerView
        // adds the view itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_ad_units, parent, false);
        return new AdUnitViewHolder(view);
    }

    /**
     * Looks up each row's views once when the row is inflated; the metric views live inside
     * scrollView, which bind shows or hides.
     */
    public final class AdUnitViewHolder extends RecyclerView.ViewHolder {
        public TextView adUnitNameView;
        public TextView appNameView;
        public TextView earningsView;
        public TextView impressionsView, ecpmView, requestsView,
                clicksView, matchRateView,
                showRateView, ctrView, moreView;
        public ConstraintLayout rowLayout;
        public HorizontalScrollView scrollView;

        public AdUnitViewHolder(View view) {
            super(view);
            adUnitNameView = view.findViewById(R.id.text_adunit_name);
            appNameView = view.findViewById(R.id.text_app_name);
            earningsView = view.findViewById(R.id.text_adunits_earnings);
            impressionsView = view.findViewById(R.id.text_row_impressions);
            ecpmView = view.findViewById(R.id.text_row_ecpm);
            requestsView = view.findViewById(R.id.text_row_requests);
            clicksView = view.findViewById(R.id.text_row_clicks);
            matchRateView = view.findViewById(R.id.text_row_matchrate);
            showRateView = view.findViewById(R.id.text_row_showrate);
            ctrView = view.findViewById(R.id.text_row_ctr);
            moreView = view.findViewById(R.id.text_more);
            rowLayout = view.findViewById(R.id.layout_adunits_row);
            scrollView = view.findViewById(R.id.scroll_adunits);
        }
    }
    
    @Override
    public Filter getFilter() {
        // Always the same Filter instance, so repeated calls share it.
        return (this.filter);
    }

    /**
     * Android's Filter runs performFiltering on a worker thread that reads items, and
     * publishResults on the main thread; publishResults is the only place in this class where
     * filteredItems changes after construction.
     */
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matches ad-unit names as case-insensitive substrings in the default locale; a null
            // constraint returns null, so nothing is published.
            if(constraint != null) {
                ArrayList<ReportRow> filteredList = new ArrayList<>();
                for(int i=0; i<items.size(); i++) {
                    ReportRow item = items.get(i);
                    // An empty constraint matches every row, which restores the full list; a row
                    // with a null ad-unit name throws here.
                    if(item.getAdUnit().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                // publishResults checks this count to skip empty results.
                results.count = filteredList.size();
                results.values = filteredList;
                return(results);
            }
            return (null);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if(results != null) {
                // An empty match is not published; the previous rows stay.
                if (results.count > 0) {
                    // This unchecked cast holds because performFiltering always stores an
                    // ArrayList of ReportRow.
                    filteredItems = (List<ReportRow>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    };
}
