/*
 * Shows a filterable list of plain strings and highlights the entry equal to selectedName,
 * ignoring case. The constructor uses one list as both the full and the shown list. It casts the
 * context to ItemSelectionListener, which throws ClassCastException if the context does not
 * implement it. Each row's click goes to a SpinnerPositionClickListener built from this adapter
 * and the row's position in filteredItems, so that position indexes the filtered list.
 */
package app.earning.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;

import config.AppConfig;
import callbacks.ItemSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends RecyclerView.Adapter implements Filterable
{
    public ItemSelectionListener listener;
    public String selectedName = "";
    public List<String> allItems = new ArrayList<>();
    public List<String> filteredItems = new ArrayList<>();
    public Context context;
    public AppConfig prefs = AppConfig.instance;

    public StringListAdapter(Context context, ArrayList allItems, String selectedName)
    {
        this.allItems = allItems;
        filteredItems = allItems;
        this.context = context;
        listener = (ItemSelectionListener) context;
        this.selectedName = selectedName;
        // The shared AppConfig instance is initialised with the same context the adapter keeps.
        prefs.init(context);
    }

    @Override
    public int getItemCount()
    {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        final StringViewHolder viewHolder = (StringViewHolder)holder;

        viewHolder.nameView.setText(filteredItems.get(position));

        // An empty selectedName highlights nothing unless an item is itself empty; there is no
        // "All" fallback here.
        boolean isSelected = selectedName.equalsIgnoreCase(filteredItems.get(position));
        if (isSelected){
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.purple_500));
        }
        else{
            // Both colours are set on every bind, so a recycled holder does not keep an earlier
            // highlight.
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }


        // The row's image is hidden for every entry.
        viewHolder.imageView.setVisibility(View.GONE);

        viewHolder.nameView.setOnClickListener(new SpinnerPositionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.row_apps_spinner, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }

    public Filter filter = new Filter()
    {
        @Override
        public FilterResults performFiltering(CharSequence charSequence)
        {
            if(charSequence == null){
                return null;
            }

            ArrayList<String> filteredList = new ArrayList<>();
            for(int i = 0; i < allItems.size(); i++)
            {
                String name = allItems.get(i);
                // Case-insensitive substring match: "an" keeps both "Banana" and "Andes", and an
                // empty query keeps every item.
                if(name.toLowerCase().contains(charSequence.toString().toLowerCase())){
                    filteredList.add(name);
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
            // A null query or one with no matches leaves the shown list and triggers no refresh.
            if(filterResults != null && filterResults.count > 0)
            {
                filteredItems = (List<String>)filterResults.values;
                notifyDataSetChanged();
            }
        }
    };

    public final class StringViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public ImageView imageView;

        public StringViewHolder(View itemView)
        {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_spinner_app_name);
            imageView = itemView.findViewById(R.id.row_image_spinner);
        }
    }

}
