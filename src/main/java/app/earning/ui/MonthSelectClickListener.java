/*
 * Each chip gets its own listener holding its index. A tap stores that index in the adapter,
 * redraws all chips through notifyDataSetChanged, then reports the index.
 */
package app.earning.ui;

import android.view.View;

/**
 * Marks the tapped month or year chip and hands its index to the listener: months when the adapter
 * shows short names, years otherwise.
 */
public final class MonthSelectClickListener implements View.OnClickListener {
    public final MonthAdapter adapter;
    public final int position;

    public MonthSelectClickListener(MonthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // The selection is updated before the callback, so the callback already sees the new
        // selectedPosition.
        adapter.notifyDataSetChanged();
        if (adapter.shortNames) {
            adapter.listener.onMonthSelected(position);
        } else {
            adapter.listener.onYearSelected(position);
        }
    }
}
