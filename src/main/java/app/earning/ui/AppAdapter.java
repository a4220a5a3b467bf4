/*
 * Shows a filterable list of country maps in a RecyclerView, one tappable name per row. The
 * constructor uses one list as both the full and the shown list. The filter builds a new list of
 * matching maps from allCountries and swaps it into filteredCountries, so later binds and clicks
 * read the narrowed list. Each bound row gets an AppItemClickListener, which maps its filtered
 * position back to an index in allCountries before calling the listener. Which row is highlighted
 * depends on selectedName.
 */
package app.earning.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;

import callbacks.AppSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Selectable list of countries, each a map with "Name" and "Code" entries. The selected name is
 * highlighted, or the "All" row when nothing is selected.
 */
public final class AppAdapter extends RecyclerView.Adapter implements Filterable
{
    public AppSelectionListener listener;
    public List<HashMap<String,String>> allCountries = new ArrayList<>();
    public List<HashMap<String,String>> filteredCountries = new ArrayList<>();
    public Context context;
    public String selectedName = "";

    /**
     * The context must implement AppSelectionListener, or the cast throws ClassCastException.
     * filteredCountries starts as the same list object as allCountries.
     */
    public AppAdapter(Context context, List<HashMap<String,String>> countriesList, String selectedName)
    {
        allCountries = countriesList;
        filteredCountries = countriesList;
        this.context = context;
        this.selectedName = selectedName;

        listener = (AppSelectionListener)context;
    }

    @Override
    public int getItemCount() {
        return filteredCountries.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position; onCreateViewHolder ignores the type and inflates the
        // same layout for all.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        final AppViewHolder viewHolder = (AppViewHolder)holder;

        HashMap<String, String> country = filteredCountries.get(position);
        viewHolder.nameView.setText(country.get("Name"));

        // An empty selectedName highlights the row named "All" in any case; otherwise the row
        // whose name equals selectedName ignoring case is highlighted, e.g. "india" highlights
        // "India". Every other row is set to the dark colour.
        if ((selectedName.equalsIgnoreCase("") && filteredCountries.get(position).get("Name").equalsIgnoreCase("All"))
                || (selectedName.equalsIgnoreCase(filteredCountries.get(position).get("Name")))){
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.purple_500));
        }
        else{
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }

        // The click listener maps this filtered position back to an index in allCountries by "Code".
        viewHolder.nameView.setOnClickListener(new AppItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.row_apps, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter()
    {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // A null query returns null, which publishResults treats as nothing to publish.
            if(charSequence == null){
                return null;
            }
            ArrayList<HashMap<String,String>> filteredList = new ArrayList<>();
            for(int i = 0; i < allCountries.size(); i++)
            {
                HashMap<String,String> country = allCountries.get(i);
                // Every country map needs a "Name" value, or filtering throws NullPointerException.
                String name = country.get("Name").toLowerCase();

                // Case-insensitive substring match, so "ind" keeps both "India" and "Indonesia";
                // an empty query matches every name and brings back the full list.
                if(name.contains(charSequence.toString().toLowerCase())){
                    filteredList.add(country);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults)
        {
            // A query with zero matches leaves the list that was already shown and triggers no
            // refresh.
            if(filterResults != null && filterResults.count > 0)
            {
                // Only the reference changes and allCountries keeps every entry, so the next query
                // again filters from the full list.
                filteredCountries = (List<HashMap<String,String>>)filterResults.values;
                notifyDataSetChanged();
            }
        }
    };

    public final class AppViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;

        public AppViewHolder(View itemView)
        {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_spinner_app_name);
        }
    }

}
