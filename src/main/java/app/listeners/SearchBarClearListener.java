/*
 * Click handler that empties a search field and restores its search icon.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ads.earning.R;

public final class SearchBarClearListener implements View.OnClickListener {
    public final EditText searchText;
    public final ImageView searchIcon;

    public SearchBarClearListener(EditText searchEditText, ImageView searchIconImageView) {
        this.searchText = searchEditText;
        this.searchIcon = searchIconImageView;
    }

    @Override
    public void onClick(View v) {
        searchText.setText("");
        // The icon is set after the text is cleared, so any icon change a text watcher makes while
        // setText runs is replaced by the search icon.
        searchIcon.setImageResource(R.drawable.ic_search);
    }
}
