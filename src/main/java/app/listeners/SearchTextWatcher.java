/*
 * Text watcher for a currency search box: every edit shows the close icon and filters the
 * CurrencyAdapter by the full current text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.ads.earning.R;

import app.earning.ui.CurrencyAdapter;

public final class SearchTextWatcher implements TextWatcher {
    public final ImageView clearIcon;
    public final CurrencyAdapter adapter;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The close icon is set on every change, including one that empties the field.
        clearIcon.setImageResource(R.drawable.ic_close);
        adapter.filter.filter(charSequence.toString());
    }

    public SearchTextWatcher(ImageView clearIcon, CurrencyAdapter adapter) {
        this.clearIcon = clearIcon;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
