/*
 * Click handler that clears a search field and resets its icon, both passed in at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ads.earning.R;

public final class ClearSearchListener implements View.OnClickListener {
    public final EditText searchField;
    public final ImageView searchIcon;

    public ClearSearchListener(EditText searchField, ImageView searchIcon) {
        this.searchField = searchField;
        this.searchIcon = searchIcon;
    }

    @Override
    public final void onClick(View view) {
        searchField.setText("");
        // This runs after setText, whose text-change callback sets the close icon, so the search
        // icon is what ends up shown.
        searchIcon.setImageResource(R.drawable.ic_search);
    }
}
