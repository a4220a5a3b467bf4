/*
 * Live search for the apps list. Every text change switches the search icon to a close icon and
 * filters the AllAppsAdapter with the whole current text; the before and after hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.earning.ui.AllAppsAdapter;
import com.ads.earning.R;

public final class HistorySearchTextWatcher implements TextWatcher {

    public final ImageView icon;

    public final AllAppsAdapter adapter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public HistorySearchTextWatcher(ImageView searchIconImageView, AllAppsAdapter allAppsAdapter) {
        this.icon = searchIconImageView;
        this.adapter = allAppsAdapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        icon.setImageResource(R.drawable.ic_close);
        // Filtering is asynchronous, so the list may update after this returns; the close icon is
        // set even when the text has just become empty.
        adapter.getFilter().filter(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
