/*
 * Shows a filterable list of app names for picking an app. The full list is kept in apps and the
 * shown subset in filteredApps. The filter matches a case-insensitive substring of the display
 * name and swaps filteredApps on the UI thread. Each bound row gets a SpinnerItemClickListener,
 * which maps the shown position back to an index in the full list and reports that index to the
 * activity. The selected app id, fixed at construction, decides which row is highlighted.
 */
package app.earning.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;

import callbacks.ItemSelectionListener;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the app-selection spinner; filters by app name.
 */
public final class AllAppsAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full list that the filter searches; the click listener resolves indices against it.
     */
    List<AppInfo> apps = new ArrayList<>();
    /**
     * Rows currently shown. This starts as the same list object as apps and is replaced, not
     * changed in place, by the filter.
     */
    List<AppInfo> filteredApps = new ArrayList<>();

    Context context;
    ItemSelectionListener spinnerCallback;
    String selectedAppId = "";

    /**
     * MainActivity implements ItemSelectionListener, so this one argument serves as both the
     * context and the selection callback.
     */
    public AllAppsAdapter(MainActivity context, ArrayList<AppInfo> apps, String selectedAppId) {
        this.apps = apps;
        this.filteredApps = apps;
        this.context = context;
        this.spinnerCallback = context;
        this.selectedAppId = selectedAppId;
    }
    
    @Override
    public int getItemCount() {
        return filteredApps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AllAppsViewHolder viewHolder = (AllAppsViewHolder) holder;

        viewHolder.appNameView.setText(filteredApps.get(position).getDisplayName());

        // The selected app is highlighted; other rows are dark when live and light otherwise, and
        // the first row is dark.
        if(this.selectedAppId.equalsIgnoreCase(filteredApps.get(position).getAppId())) {
            // Ids compare ignoring case, and the highlight wins even at position 0.
            viewHolder.appNameView.setTextColor(context.getResources().getColor(R.color.purple_500));
        } else if(position != 0) {
            if(filteredApps.get(position).isLive()) {
                viewHolder.appNameView.setTextColor(context.getResources().getColor(R.color.text_color_dark));
            } else {
                viewHolder.appNameView.setTextColor(context.getResources().getColor(R.color.text_color_light));
            }
        } else {
            viewHolder.appNameView.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }

        // The listener captures the position within filteredApps at bind time.
        viewHolder.appNameView.setOnClickListener(new SpinnerItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_all_apps, parent, false);
        return new AllAppsViewHolder(view);
    }

    public final class AllAppsViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameView;

        public AllAppsViewHolder(View view) {
            super(view);
            appNameView = view.findViewById(R.id.text_spinner_app_name);
        }
    }
    
    @Override
    public Filter getFilter() {
        return (this.filter);
    }

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns null, which publishResults ignores, so the shown list
            // stays as it was.
            if(constraint != null) {
                ArrayList<AppInfo> filteredList = new ArrayList<>();
                for(int i=0; i<apps.size(); i++) {
                    // Both sides are lowercased, so "ads" matches "My Ads App", and an empty
                    // constraint matches every app.
                    if(apps.get(i).getDisplayName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(apps.get(i));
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
                // A search with no matches keeps the previous list on screen rather than showing
                // an empty one.
                if (results.count > 0) {
                    filteredApps = (List<AppInfo>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    };
}
