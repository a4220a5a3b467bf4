/*
 * Binds report rows into row_report_earnings items for a RecyclerView. Each bind reformats the
 * row's date string according to the monthly flag, and turns the row's micro-unit earnings into a
 * two-decimal amount prefixed by the symbol of the stored currency code. The context, list and
 * flag are kept as passed, so a change to the list shows only after the owner notifies the
 * adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;

import app.model.ReportRow;
import config.AppConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.List;

/**
 * The report details' earnings list: one row per day (monthly, dates yyyyMMdd shown as "dd MMMM")
 * or per month (yearly, yyyyMM shown as "MMMM yyyy"), with its earnings (micros) in the currency.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public Context context;
    public List<ReportRow> rows;
    public boolean monthly;

    public ReportAdapter(Context context, List<ReportRow> rows, boolean monthly) {
        this.context = context;
        this.rows = rows;
        this.monthly = monthly;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.row_report_earnings, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        ReportRow row = rows.get(position);
        String date = row.getDate();
        // If either parse fails, date keeps the raw string from the row, so an unexpected format
        // is shown unchanged instead of breaking the bind.
        try {
            date = monthly
                    ? new SimpleDateFormat("dd MMMM").format(new SimpleDateFormat("yyyyMMdd").parse(date))
                    : new SimpleDateFormat("MMMM yyyy").format(new SimpleDateFormat("yyyyMM").parse(date));
        } catch (Exception ignored) {
        }
        holder.dateText.setText(date);
        // Looked up on every bind from the shared AppConfig; a missing or unknown code makes
        // Currency.getInstance throw.
        String symbol = Currency.getInstance(AppConfig.instance.getString("currencyCode")).getSymbol();
        // Micros to units: "2500000" / 1,000,000 = 2.5, shown as "2.50"; a null or non-numeric
        // value throws here.
        double earnings = Double.parseDouble(row.getEstimatedEarnings()) / 1000000;
        holder.earningsText.setText(symbol + new DecimalFormat("0.00").format(earnings));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Finds the date and earnings views once per inflated row, so each bind only sets text.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView earningsText;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.text_report_date);
            earningsText = itemView.findViewById(R.id.text_report_earnings);
        }
    }
}
