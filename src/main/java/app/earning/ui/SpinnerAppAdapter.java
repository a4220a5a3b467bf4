/*
 * Shows a filterable list of ad unit names held as string maps, highlighting the one whose "Id"
 * matches the selected id. The filter keeps maps whose "Name" contains the typed text, ignoring
 * case, and swaps filteredItems. Each bound row gets an AppSelectClickListener with its position
 * in the shown list.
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

import callbacks.ActivityCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists ad units stored as maps; every map needs a non-null "Name", and also an "Id" whenever the
 * selected id is empty.
 */
public final class SpinnerAppAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full list that the filter scans; filteredItems starts as this same list object.
     */
    List<HashMap<String, String>> items = new ArrayList<>();
    List<HashMap<String, String>> filteredItems = new ArrayList<>();

    Context context;
    ActivityCallback callback;
    /**
     * An empty value selects the entry whose Id is empty as well.
     */
    String selectedAdUnitId = "";

    public SpinnerAppAdapter(Context context, List<HashMap<String, String>> items, String selectedAdUnitId) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
        this.selectedAdUnitId = selectedAdUnitId;
        // The context must implement ActivityCallback, or this cast throws ClassCastException.
        this.callback = (ActivityCallback)this.context;
    }
    
    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SpinnerAppViewHolder viewHolder = (SpinnerAppViewHolder) holder;
        HashMap<String, String> adUnit = filteredItems.get(position);
        viewHolder.appNameView.setText(adUnit.get("Name"));

        // The match ignores case. With a selected id of "", only an entry whose Id is "" lights
        // up; with a selected id of "u1", an entry "U1" does.
        if((this.selectedAdUnitId.equalsIgnoreCase("") && this.filteredItems.get(position).get("Id").equalsIgnoreCase("")) ||
                this.selectedAdUnitId.equalsIgnoreCase(this.filteredItems.get(position).get("Id"))) {
            viewHolder.appNameView.setTextColor(context.getResources().getColor(R.color.purple_500));
        } else {
            viewHolder.appNameView.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }

        // The position is the index in filteredItems, captured at bind time.
        viewHolder.appNameView.setOnClickListener(new AppSelectClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_apps, parent, false);
        return new SpinnerAppViewHolder(view);
    }

    /**
     * Holder for row_apps, with a single name view used by both the highlight and the click
     * wiring.
     */
    public final class SpinnerAppViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameView;

        public SpinnerAppViewHolder(View view) {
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
            // A null constraint returns null, which publishResults skips.
            if(constraint != null) {
                ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
                for(int i=0; i<items.size(); i++) {
                    HashMap<String, String> item = items.get(i);
                    // Every item's Name is lowercased, so a missing Name throws
                    // NullPointerException during filtering.
                    if(item.get("Name").toLowerCase().contains(constraint.toString().toLowerCase())) {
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
                // No match leaves the earlier list in place. A match replaces filteredItems and
                // rebinds every row.
                if (results.count > 0) {
                    filteredItems = (List<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    };
}
