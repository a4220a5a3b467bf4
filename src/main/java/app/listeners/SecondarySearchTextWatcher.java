/*
 * Live search over the AppAdapter list. Each keystroke swaps in the close icon and filters the
 * adapter with the whole current text; the other two hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.earning.ui.AppAdapter;
import com.ads.earning.R;

public final class SecondarySearchTextWatcher implements TextWatcher {
    public final ImageView icon;
    public final AppAdapter adapter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public SecondarySearchTextWatcher(ImageView searchIconImageView, AppAdapter appAdapter) {
        this.icon = searchIconImageView;
        this.adapter = appAdapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        icon.setImageResource(R.drawable.ic_close);
        // Filtering completes asynchronously, so the list may update after this returns; an empty
        // query still gets the close icon.
        adapter.getFilter().filter(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
