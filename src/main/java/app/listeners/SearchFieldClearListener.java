/*
 * Resets a search box on click: the text is emptied and the icon goes back to the search image.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ads.earning.R;

public final class SearchFieldClearListener implements View.OnClickListener {

    public final EditText searchText;

    public final ImageView searchIcon;

    public SearchFieldClearListener(EditText searchEditText, ImageView searchIconImageView) {
        this.searchText = searchEditText;
        this.searchIcon = searchIconImageView;
    }

    @Override
    public void onClick(View v) {
        searchText.setText("");
        // Clearing comes first, so any icon a text watcher sets during setText is overwritten here
        // with the search icon.
        searchIcon.setImageResource(R.drawable.ic_search);
    }
}
