/*
 * Live search for a string list. Each text change sets the close icon and filters the
 * StringListAdapter with the current full text; the before and after callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.earning.ui.StringListAdapter;
import com.ads.earning.R;

public final class ReportSearchTextWatcher implements TextWatcher {

    public final ImageView icon;
    public final StringListAdapter adapter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public ReportSearchTextWatcher(ImageView searchIconImageView, StringListAdapter stringListAdapter) {
        this.icon = searchIconImageView;
        this.adapter = stringListAdapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        icon.setImageResource(R.drawable.ic_close);
        // Results arrive asynchronously through the adapter's filter, and the close icon is shown
        // even after the text becomes empty.
        adapter.getFilter().filter(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
