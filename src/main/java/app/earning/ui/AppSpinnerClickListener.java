/*
 * Forwards a tap on an AppSpinnerAdapter row to the adapter's callback, passing the row position
 * captured at bind time.
 */
package app.earning.ui;

import android.view.View;

public class AppSpinnerClickListener implements View.OnClickListener {
   public final AppSpinnerAdapter adapter;
   public final int position;

    public AppSpinnerClickListener(AppSpinnerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onParamSelected(position);
    }
}
