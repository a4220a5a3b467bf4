/*
 * Maps a click on a filtered string row back to its index in the adapter's full list and passes
 * that index to the adapter's listener.
 */
package app.earning.ui;

import android.view.View;

public final class SpinnerPositionClickListener implements View.OnClickListener {

    private final StringListAdapter adapter;
    private final int position;

    public SpinnerPositionClickListener(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String posSelected = adapter.filteredItems.get(position);
        int clickPosition = 0;
        // Compares ignoring case. The last equal string wins, and 0 is used when none match.
        for (int n = 0; n < adapter.allItems.size(); n++) {
            if (posSelected.equalsIgnoreCase(adapter.allItems.get(n))) {
                clickPosition = n;
            }
        }
        adapter.listener.onAppSelected(clickPosition);
    }
}
