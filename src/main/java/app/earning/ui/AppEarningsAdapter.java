/*
 * Binds per-app earnings report rows into a list. Each row shows the name, store id, earnings in
 * the stored currency and a platform icon, and can expand to show detailed ad metrics. Expansion
 * state lives in each row layout's tag, which is set here on bind and toggled by
 * AdUnitRowClickListener; the first row can be expanded once, on its first bind. In collapsed mode
 * only three rows are counted, and the third shows a "more" link that opens the full filtered list
 * in another screen. App details come from the shared dashboard list, or from JSON saved in
 * settings when that list is empty.
 */
package app.earning.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.google.gson.Gson;

import app.auth.AnalyticsLogger;
import config.AppConfig;
import app.model.AppInfo;
import app.model.DashboardData;
import app.model.ReportRow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Filterable by app name. items keeps every row and filteredItems the shown ones; both are the
 * constructor's list until a filter replaces filteredItems.
 */
public final class AppEarningsAdapter extends RecyclerView.Adapter implements Filterable {
    List<ReportRow> items = new ArrayList<>();
    List<ReportRow> filteredItems = new ArrayList<>();

    Context context;
    /**
     * Shared settings. init runs in the constructor before any bind reads currencyCode or
     * appsList.
     */
    AppConfig settings = AppConfig.instance;

    /**
     * One-shot flag, cleared after the first bind of position 0 so that later rebinds don't reopen
     * that row.
     */
    boolean expandFirst = false;
    /**
     * When true, getItemCount caps at three and the third row gets the "more" link.
     */
    boolean collapsed = false;

    AnalyticsLogger analyticsLogger;

    public AppEarningsAdapter(Context context, List<ReportRow> items, boolean expandFirst, boolean collapsed) {
        DashboardData.getInstance();
        this.expandFirst = false;
        this.collapsed = false;
        this.analyticsLogger = AnalyticsLogger.instance;

        this.context = context;
        this.items = items;
        this.filteredItems = items;
        settings.init(this.context);

        this.expandFirst = expandFirst;
        this.collapsed = collapsed;

        this.analyticsLogger.initialize(this.context);
    }

    @Override
    public int getItemCount() {
        // Example: seven rows with collapsed set give 3, while two rows give 2 either way.
        if(this.filteredItems.size() > 3 && collapsed)
            return(3);
        return this.filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppEarningsViewHolder viewHolder = (AppEarningsViewHolder) holder;
        final ReportRow row = this.filteredItems.get(position);

        AppInfo appInfo = findApp(row.getAppId());
        viewHolder.packageView.setText(appInfo == null ? "" : appInfo.getAppStoreId());
        viewHolder.appNameView.setText(row.getAppName());

        // Earnings arrive as a string scaled by a million: "2500000" becomes 2.5 and shows as the
        // symbol plus "2.50".
        double earnings = Double.parseDouble(row.getEstimatedEarnings()) / 1000000.00d;
        // Currency.getInstance throws for a null code or one it does not know, so the stored
        // currencyCode must be a valid ISO 4217 code.
        String localCurrencySymbol = Currency.getInstance(this.settings.getString("currencyCode")).getSymbol();
        viewHolder.earningsView.setText(new StringBuilder(localCurrencySymbol).append(new DecimalFormat("0.00").format(earnings)).toString());

        // The store id of an Android app ("ANDROID" when it has none); other platforms give "".
        String packageName = appInfo == null || !appInfo.getPlatform().equalsIgnoreCase("ANDROID") ? ""
                : appInfo.getAppStoreId() == null || appInfo.getAppStoreId().isEmpty() ? "ANDROID" : appInfo.getAppStoreId();
        // Only a real store id reaches PackageManager. It throws NameNotFoundException when that
        // package is not installed, and the catch falls back to the Android icon.
        if(!packageName.equalsIgnoreCase("") && !packageName.equalsIgnoreCase("ANDROID")) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
                viewHolder.iconView.setImageDrawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.iconView.setImageResource(R.drawable.android_icon);
            }
        } else {
            // Empty here means there is no app data or the platform is not Android, and it is
            // shown with the iOS icon. "ANDROID" means an Android app without a store id.
            if(!packageName.equalsIgnoreCase("ANDROID")) {
                viewHolder.iconView.setImageResource(R.drawable.ios_icon);
            } else {
                viewHolder.iconView.setImageResource(R.drawable.android_icon);
            }
        }

        if(this.expandFirst && position==0) {
            this.expandFirst = false;
            // The tag must be set in both branches, because AdUnitRowClickListener reads it on
            // every click and toggles from it.
            viewHolder.rowLayout.setTag("E");
            viewHolder.scrollView.setVisibility(View.VISIBLE);
            viewHolder.rowLayout.setTag("E");

            // eCPM uses the same million scaling as earnings.
            double ecpm = Double.parseDouble(this.filteredItems.get(position).geteCPM()) / 1000000.00d;

            double requests = Double.parseDouble(this.filteredItems.get(position).getAdRequests());
            double impressions = Double.parseDouble(this.filteredItems.get(position).getImpressions());
            double clicks = Double.parseDouble(this.filteredItems.get(position).getAdClicks());
            // Rates are fractions and are multiplied by a hundred, either here or at the format
            // call, so 0.05 shows as 5.00%.
            double matchRate = this.filteredItems.get(position).getMatchRate();
            double showRate = this.filteredItems.get(position).getShowrate() * 100.0d;
            double ctr = row.getImpressionCTR();

            viewHolder.requestsView.setText(util.NumberFormatter.format(requests));
            viewHolder.impressionsView.setText(util.NumberFormatter.format(impressions));
            viewHolder.clicksView.setText(util.NumberFormatter.format(clicks));
            viewHolder.ecpmView.setText(new StringBuilder(localCurrencySymbol).append(new DecimalFormat("0.00").format(ecpm)).toString());
            viewHolder.matchRateView.setText(app.text.PercentFormatter.format("0.00", matchRate * 100.0d, new StringBuilder(), "%"));
            viewHolder.showRateView.setText(app.text.PercentFormatter.format("0.00", showRate, new StringBuilder(), "%"));
            viewHolder.ctrView.setText(app.text.PercentFormatter.format("0.00", ctr * 100.0d, new StringBuilder(), "%"));
        } else {
            viewHolder.rowLayout.setTag("C");
            viewHolder.scrollView.setVisibility(View.GONE);
        }

        // The listener gets the bound row and the symbol computed above, so its expand shows the
        // same figures as this bind.
        viewHolder.rowLayout.setOnClickListener(new AdUnitRowClickListener(this, position, viewHolder, row, localCurrencySymbol));

        // Only the third row, index 2, shows "more", and only when collapsed with more than three
        // rows.
        if(this.filteredItems.size() > 3 && collapsed) {
            if(position == 2) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.moreView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.moreView.setVisibility(View.GONE);
        }

        // Every row gets this listener, and it sends the whole filtered list, not just the three
        // rows shown.
        viewHolder.moreView.setOnClickListener(new ViewAllAppsClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_apps_earnings, parent, false);
        return new AppEarningsViewHolder(view);
    }

    /**
     * Holds the views of row_apps_earnings. The fields are public because the click listeners
     * write to them.
     */
    public final class AppEarningsViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameView;
        public TextView packageView;
        public TextView earningsView;
        public ImageView iconView;
        public TextView impressionsView, ecpmView, requestsView,
                clicksView, matchRateView,
                showRateView, ctrView, moreView;
        public ConstraintLayout rowLayout;
        public HorizontalScrollView scrollView;

        public AppEarningsViewHolder(View view) {
            super(view);
            appNameView = view.findViewById(R.id.text_app_name);
            packageView = view.findViewById(R.id.text_app_package);
            earningsView = view.findViewById(R.id.text_app_earnings);
            iconView = view.findViewById(R.id.image_app_icon);
            impressionsView = view.findViewById(R.id.text_row_impressions);
            ecpmView = view.findViewById(R.id.text_row_ecpm);
            requestsView = view.findViewById(R.id.text_row_requests);
            clicksView = view.findViewById(R.id.text_row_clicks);
            matchRateView = view.findViewById(R.id.text_row_matchrate);
            showRateView = view.findViewById(R.id.text_row_showrate);
            ctrView = view.findViewById(R.id.text_row_ctr);
            moreView = view.findViewById(R.id.text_more);
            rowLayout = view.findViewById(R.id.layout_apps_row);
            // The metric views sit inside this scroll view, and its visibility marks a row as
            // expanded.
            scrollView = view.findViewById(R.id.scroll_countries);
        }
    }
    
    /** The app of this id in the app list (or the stored copy of it), or null. */
    private AppInfo findApp(String appId) {
        List<AppInfo> apps = DashboardData.getInstance().getAppInfoList();
        if (apps == null || apps.isEmpty()) {
            apps = new Gson().fromJson(settings.getString("appsList"), new AppListTypeToken().getType());
        }
        // The first match wins. No match returns null, and the bind then shows an empty store id
        // and the iOS icon.
        for (AppInfo app : apps) {
            // Ids compare with exact case here, unlike the ignore-case matching elsewhere.
            if (app.getAppId().equals(appId)) {
                return app;
            }
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        return (this.filter);
    }

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields null and leaves the list unchanged. Otherwise, rows whose
            // app name contains the text, ignoring case, are kept.
            if(constraint != null) {
                ArrayList<ReportRow> filteredList = new ArrayList<>();
                for(int i=0; i<items.size(); i++) {
                    ReportRow item = items.get(i);
                    if(item.getAppName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = filteredList.size();
                results.values = filteredList;
                return(results);
            }
            return (null);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if(results != null) {
                // Zero matches keep the previous rows. On a match, the new list replaces
                // filteredItems and the whole list rebinds.
                if (results.count > 0) {
                    filteredItems = (List<ReportRow>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    };
}
