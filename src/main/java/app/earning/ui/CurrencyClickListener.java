/*
 * Passes the tapped currency's code to the adapter's listener, finding it in filteredCurrencies by
 * the position captured at bind time.
 */
package app.earning.ui;

import android.view.View;

import app.model.CurrencyInfo;

public final class CurrencyClickListener implements View.OnClickListener {
    public final CurrencyAdapter adapter;
    public final int position;

    public CurrencyClickListener(CurrencyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The lookup happens at click time, so it reads whatever filteredCurrencies holds then.
        CurrencyInfo cellCurrency = this.adapter.filteredCurrencies.get(this.position);
        this.adapter.listener.onCurrencySelected(cellCurrency.getCurrencyCode());
    }
}
