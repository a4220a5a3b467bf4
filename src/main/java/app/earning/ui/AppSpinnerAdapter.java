/*
 * Shows a list of app-name strings, one per row. Each row gets an AppSpinnerClickListener holding
 * its position, and a tap reports that position to the hosting context through
 * ReportSelectCallback.onParamSelected.
 */
package app.earning.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.ReportSelectCallback;

public class AppSpinnerAdapter extends RecyclerView.Adapter {

    public Context context;
    public ReportSelectCallback callback;
    public List<String> apps = new ArrayList<>();

    /**
     * The context must implement ReportSelectCallback, or this constructor throws
     * ClassCastException. The list is kept as passed, so later changes to it show on the next
     * bind.
     */
    public AppSpinnerAdapter(Context context, ArrayList<String> apps) {
        this.context = context;
        this.apps = apps;
        this.callback = (ReportSelectCallback) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_apps, parent, false);
        return new AppSpinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppSpinnerViewHolder viewHolder = (AppSpinnerViewHolder) holder;
        String app = apps.get(position);
        viewHolder.appName.setText(app);
        // The position is fixed at bind time. If apps changes without a rebind, a tap reports the
        // index the row had when it was bound.
        viewHolder.layout.setOnClickListener(new AppSpinnerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class AppSpinnerViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;

        public TextView appName;

        public AppSpinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.text_spinner_app_name);
            layout = itemView.findViewById(R.id.layout_spinner_apps);
        }
    }
}
