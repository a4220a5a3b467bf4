/*
 * Shows a searchable list of currency codes and reports the tapped code to the hosting context.
 * The constructor casts the context to CurrencySelectListener. Each bind colours the row that
 * matches selectedCode and attaches a CurrencyClickListener carrying the row's position. The
 * filter matches codes by substring, ignoring case, and replaces filteredCurrencies, which both
 * the rows and the click listener read from.
 */
package app.earning.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;

import callbacks.CurrencySelectListener;
import app.model.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public List<CurrencyInfo> currencies;
    public List<CurrencyInfo> filteredCurrencies;
    public CurrencySelectListener listener;
    /**
     * Compared with each row's code, ignoring case. It must not be null, since equalsIgnoreCase is
     * called on it.
     */
    public String selectedCode;
    public final Filter filter;

    public CurrencyAdapter(Context context, List<CurrencyInfo> currencies, String selectedCode) {
        this.context = context;
        this.currencies = currencies;
        this.filteredCurrencies = currencies;
        this.selectedCode = selectedCode;
        this.filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraints) {

                // A null query changes nothing, an empty query matches every currency, and "us"
                // matches "USD".
                if (constraints != null) {
                    ArrayList<CurrencyInfo> filteredList = new ArrayList<>();

                    // Keep the currencies whose code contains the query, ignoring case
                    for (int i = 0; i < CurrencyAdapter.this.currencies.size(); i++) {
                        CurrencyInfo item = CurrencyAdapter.this.currencies.get(i);
                        if (item.getCurrencyCode().toLowerCase().contains(constraints.toString().toLowerCase())) {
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

                    // A query with no matches is not published, so the previous list stays.
                    if (results.count > 0) {
                        // After this, positions refer to the filtered list, which is where
                        // CurrencyClickListener looks up its code.
                        filteredCurrencies = (List<CurrencyInfo>) results.values;
                        notifyDataSetChanged();
                    }

                }
            }
        };

        // The context must implement CurrencySelectListener, or this cast throws
        // ClassCastException during construction.
        this.listener = (CurrencySelectListener)context;
    }

    @Override
    public int getItemCount() {
        return this.filteredCurrencies.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_currency, parent, false);
        // Return a new holder instance
        return new CurrencyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CurrencyViewHolder cell = (CurrencyViewHolder)holder;
        cell.nameText.setText(this.filteredCurrencies.get(position).getCurrencyCode());

        // The selected currency is drawn in purple_500 and all others in text_color_dark. Both
        // cases set a colour, so a reused holder never keeps a stale highlight.
        if (this.selectedCode.equalsIgnoreCase(this.filteredCurrencies.get(position).getCurrencyCode())) {
            cell.nameText.setTextColor(context.getResources().getColor(R.color.purple_500));
        }
        else {
            cell.nameText.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }

        // The listener stores only the position and looks up the currency when tapped.
        cell.rowLayout.setOnClickListener(new CurrencyClickListener(this, position));
    }

    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ConstraintLayout rowLayout;
        public CurrencyViewHolder(View itemView) {
            super(itemView);

            this.nameText = itemView.findViewById(R.id.text_currency_name);
            this.rowLayout = itemView.findViewById(R.id.layout_currency);
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

}
