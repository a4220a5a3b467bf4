/*
 * Lists per-app earnings rows from ReportRow data in a RecyclerView, with optional search
 * filtering and an optional cap of three rows plus a "more" link. Binding a row reads two app
 * lists: one gives the package shown under the name, the other picks the icon. The bind also
 * converts earnings from micros into the saved currency, and fills the detailed metrics only for
 * the first row when expanded is set. The row tag "E" or "C" records whether the metrics strip is
 * showing, and it is passed to AppRowToggleListener along with the holder and the row. The filter
 * swaps filteredApps, and getItemCount and every bind read from that list.
 */
package app.earning.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.google.gson.Gson;

import app.auth.AnalyticsLogger;
import app.text.PercentFormatter;
import app.model.AppInfo;
import app.model.DashboardData;
import app.model.ReportRow;
import util.NumberFormatter;
import config.AppConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppsEarningsAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    /**
     * Full data set. The filter always scans this list, so a new query can widen the result as
     * well as narrow it.
     */
    public List<ReportRow> apps;
    /**
     * Starts as the same list object as apps. It is replaced by a new list whenever a query
     * matches at least one app.
     */
    public List<ReportRow> filteredApps;
    public AppConfig prefs;
    public DashboardData appDataManager;
    /**
     * Stays true until position 0 is first bound while it is set. That bind clears it, so the
     * expanded metrics appear only once.
     */
    public boolean expanded;
    /**
     * When this is set and more than three rows match, only the first three are shown and the
     * "more" text appears on the third.
     */
    public boolean limitedToThree;
    public AnalyticsLogger analyticsLogger;
    public Filter filter;

    public AppsEarningsAdapter(Context context, List<ReportRow> data, boolean expanded, boolean limitedToThree) {
        this.context = context;
        this.apps = data;
        this.filteredApps = data;
        this.prefs = AppConfig.instance;
        this.prefs.init(context);
        this.appDataManager = DashboardData.getInstance();
        this.expanded = expanded;
        this.limitedToThree = limitedToThree;
        this.analyticsLogger = AnalyticsLogger.instance;
        this.filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraints) {

                // A null query returns null results, which publishResults ignores. An empty query
                // matches every name, since any string contains "".
                if (constraints != null) {
                    ArrayList<ReportRow> filteredList = new ArrayList<>();

                    // Keep the apps whose name contains the query, ignoring case
                    for (int i = 0; i < apps.size(); i++) {
                        ReportRow item = apps.get(i);
                        if (item.getAppName().toLowerCase().contains(constraints.toString().toLowerCase())) {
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

                    // A query with no matches is not published, so the list keeps showing the
                    // previous result rather than going empty.
                    if (results.count > 0) {
                        filteredApps = (List<ReportRow>) results.values;
                        notifyDataSetChanged();
                    }

                }
            }
        };

        analyticsLogger.initialize(this.context);
    }

    @Override
    public int getItemCount() {
        // Example: 7 matching apps with limitedToThree gives 3, while 2 matching apps gives 2
        // either way.
        if (this.filteredApps.size() > 3 && this.limitedToThree) {
            return 3;
        }

        return this.filteredApps.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was made for.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_apps_earnings, parent, false);
        // Return a new holder instance
        return new AppViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AppViewHolder cell = (AppViewHolder)holder;

        ReportRow item = this.filteredApps.get(position);

        String appId = item.getAppId();

        // First lookup: parse the saved "appsList" JSON and take the store id of the first entry
        // whose app id matches, ignoring case. That id is shown as the package text, which stays
        // empty when nothing matches.
        List<AppInfo> appList = new Gson().fromJson(this.prefs.getString("appsList"), new AppPackageTypeToken().getType());
        Log.e("APPDATALIST", appList.toString());
        String packageId = "";

        for (int x = 0; x < appList.size(); x++) {
            AppInfo info = appList.get(x);
            if (info.getAppId().equalsIgnoreCase(appId)) {
                packageId = info.getAppStoreId();
                break;
            }
        }

        cell.packageText.setText(packageId);
        cell.appNameText.setText(item.getAppName());

        // Earnings arrive as a string in micros, so "2500000" becomes 2.5 and shows as "2.50"
        // after the symbol. parseDouble throws on a null or non-numeric value.
        double earnings = Double.parseDouble(item.getEstimatedEarnings()) / 1000000;

        String currency = prefs.getString("currencyCode");
        // Currency.getInstance needs a valid ISO 4217 code, and a null or unknown saved code
        // throws here.
        String currencySymbol = Currency.getInstance(currency).getSymbol();

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        cell.earningsText.setText(new StringBuilder(currencySymbol).append(decimalFormat.format(earnings)).toString());


        // Second lookup: use the in-memory app list from DashboardData when it has entries, and
        // otherwise parse the saved JSON again. This match on app id is case-sensitive, unlike the
        // first.
        List<AppInfo> appInfoList = new ArrayList<>();

        if (appDataManager.getAppInfoList() != null) {

            if (appDataManager.getAppInfoList().size() > 0) {
                appInfoList = appDataManager.getAppInfoList();
            }
            else {
                appInfoList = new Gson().fromJson(this.prefs.getString("appsList"), new AppListTypeToken().getType());
            }
        }
        else {
            appInfoList = new Gson().fromJson(this.prefs.getString("appsList"), new AppListTypeTokenCopy().getType());
        }

        String appStoreID = "";

        for (int x = 0; x < appInfoList.size(); x++) {

            AppInfo info = appInfoList.get(x);

            if (info.getAppId().equals(appId)) {

                // Only an Android entry sets appStoreID, and a null or empty store id becomes the
                // marker "ANDROID". Other platforms leave it empty.
                if(appInfoList.get(x).getPlatform().equalsIgnoreCase("ANDROID")) {

                    appStoreID = appInfoList.get(x).getAppStoreId();

                    if (appStoreID == null || appStoreID.isEmpty()) {

                        appStoreID = "ANDROID";
                    }
                }
                // Only the first entry with this id counts
                break;
            }
        }

        // Icon choice has three cases. A real store id is resolved through PackageManager, which
        // throws when that package is not installed, and the catch falls back to the Android icon.
        // An empty id, meaning no match or a non-Android platform, shows the iOS icon. The
        // "ANDROID" marker shows the Android icon.
        if (!appStoreID.equalsIgnoreCase("") && !appStoreID.equalsIgnoreCase("ANDROID"))
        {
            try {

                PackageManager packageManager = context.getPackageManager();
                Drawable applicationIcon = packageManager.getApplicationIcon(appStoreID);
                cell.iconView.setImageDrawable(applicationIcon);

            } catch (Exception e) {

                e.printStackTrace();
                cell.iconView.setImageResource(R.drawable.android_icon);

            }
        }
        else {
            if (!appStoreID.equalsIgnoreCase("ANDROID"))
            {
                cell.iconView.setImageResource(R.drawable.ios_icon);
            }
            else {
                cell.iconView.setImageResource(R.drawable.android_icon);
            }
        }

        // Only position 0 can open expanded. Clearing the flag here means a later rebind of that
        // row opens collapsed.
        if (this.expanded && position == 0) {
            this.expanded = false;
            double eCpm;
            double showRate;
            double matchRate;
            double impressions;
            double clicks;
            double adRequests;
            double impressionCTR;

            // The tag tells the click listener the current state: "E" means expanded and "C" means
            // collapsed.
            cell.rowLayout.setTag("E");
            cell.countriesScroll.setVisibility(View.VISIBLE);
            cell.rowLayout.setTag("E");

            // eCPM is in micros like earnings. The three counts are parsed as doubles for
            // NumberFormatter.
            eCpm = Double.parseDouble(this.filteredApps.get(position).geteCPM()) / 1000000;
            adRequests = Double.parseDouble(this.filteredApps.get(position).getAdRequests());
            impressions = Double.parseDouble(this.filteredApps.get(position).getImpressions());
            clicks = Double.parseDouble(this.filteredApps.get(position).getAdClicks());
            // Match rate and CTR are fractions that are scaled to percent when displayed, so
            // 0.8532 shows as "85.32%". Show rate is scaled as it is read.
            matchRate = this.filteredApps.get(position).getMatchRate();
            showRate = this.filteredApps.get(position).getShowrate() * 100.0d;
            impressionCTR = item.getImpressionCTR();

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

        // The listener receives the bound position, holder, row and currency symbol, so a click
        // acts on what this row shows.
        cell.rowLayout.setOnClickListener(new AppRowToggleListener(this, position, cell, item, currencySymbol));

        // When the cap does not apply, moreText visibility is left as it is.
        if (this.filteredApps.size() > 3 && this.limitedToThree) {
            if (position == 2) {
                cell.moreText.setVisibility(View.VISIBLE);
            }
            else {
                cell.moreText.setVisibility(View.GONE);
            }
        }

        cell.moreText.setOnClickListener(new ListViewAllAppsClickListener(this));
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameText;
        public TextView packageText;
        public TextView earningsText;
        public ImageView iconView;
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

        public AppViewHolder(View itemView) {
            super(itemView);

            this.appNameText = itemView.findViewById(R.id.text_app_name);
            this.packageText = itemView.findViewById(R.id.text_app_package);
            this.earningsText = itemView.findViewById(R.id.text_app_earnings);
            this.iconView = itemView.findViewById(R.id.image_app_icon);
            this.impressionsText = itemView.findViewById(R.id.text_row_impressions);
            this.ecpmText = itemView.findViewById(R.id.text_row_ecpm);
            this.requestsText = itemView.findViewById(R.id.text_row_requests);
            this.clicksText = itemView.findViewById(R.id.text_row_clicks);
            this.matchRateText = itemView.findViewById(R.id.text_row_matchrate);
            this.showRateText = itemView.findViewById(R.id.text_row_showrate);
            this.ctrText = itemView.findViewById(R.id.text_row_ctr);
            this.moreText = itemView.findViewById(R.id.text_more);
            this.rowLayout = itemView.findViewById(R.id.layout_apps_row);
            this.countriesScroll = itemView.findViewById(R.id.scroll_countries);
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

}
