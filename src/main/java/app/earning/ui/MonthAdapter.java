/*
 * Shows month names as cards, highlights the card at selectedPosition and marks the first and last
 * cards with startView and endView. With shortNames set, each name is cut to its first three
 * characters. Each card gets a MonthSelectClickListener holding its position. The context, cast to
 * DateSelectionListener, is kept in listener.
 */
package app.earning.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;

import java.util.ArrayList;
import java.util.List;

import interfaces.DateSelectionListener;

public class MonthAdapter extends RecyclerView.Adapter {
    public boolean shortNames;
    public Context context;
    /**
     * Each bound position is compared with this value. A change shows only on rows that are bound
     * again.
     */
    public int selectedPosition;
    public DateSelectionListener listener;
    public List<String> months = new ArrayList<>();

    public MonthAdapter(Context context, List<String> months, int selectedPosition, boolean shortNames) {
        this.context = context;
        this.months = months;
        this.selectedPosition = selectedPosition;
        this.shortNames = shortNames;
        // The context must implement DateSelectionListener, or this cast throws
        // ClassCastException.
        this.listener = (DateSelectionListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_months, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MonthViewHolder viewHolder = (MonthViewHolder) holder;
        String month = months.get(position);
        if (shortNames) {
            // Example: "September" becomes "Sep". substring(0, 3) throws
            // StringIndexOutOfBoundsException for names shorter than three characters.
            month = months.get(position).substring(0, 3);
        }
        viewHolder.monthName.setText(month);
        // Both branches set colours because cards are reused. Without the else branch, a reused
        // card could stay purple.
        if (position == selectedPosition) {
            viewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.purple_200));
            viewHolder.monthName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.monthName.setTextColor(context.getResources().getColor(R.color.black));
        }

        viewHolder.card.setOnClickListener(new MonthSelectClickListener(this, position));

        // The first row shows the start marker, the last row the end marker
        if (position == 0 || position == months.size() - 1) {
            if (position == 0) {
                viewHolder.startView.setVisibility(View.VISIBLE);
            } else if (position == months.size() - 1) {
                viewHolder.startView.setVisibility(View.GONE);
                viewHolder.endView.setVisibility(View.VISIBLE);
                // The early return keeps the last line from hiding endView again.
                return;
            }
        } else {
            viewHolder.startView.setVisibility(View.GONE);
        }
        viewHolder.endView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        public TextView monthName;
        public CardView card;
        public View startView, endView;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthName = itemView.findViewById(R.id.text_month_name);
            card = itemView.findViewById(R.id.card_row_months);
            startView = itemView.findViewById(R.id.view_start);
            endView = itemView.findViewById(R.id.view_end);
        }
    }
}
