/*
 * Turns a click on a filtered app row into that app's index in the full list, matching by display
 * name and ignoring case, and reports the index to the selection callback.
 */
package app.earning.ui;

import android.view.View;

public final class SpinnerItemClickListener implements View.OnClickListener {

    private final AllAppsAdapter adapter;
    private final int position;

    public SpinnerItemClickListener(AllAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String appSelected = adapter.filteredApps.get(position).getDisplayName();
        int clickPosition = 0;
        // The last matching name wins, and no match reports 0. Example: a shown ["Beta"] in a full
        // list ["Alpha","Beta"] reports 1.
        for (int n = 0; n < adapter.apps.size(); n++) {
            if (appSelected.equalsIgnoreCase(adapter.apps.get(n).getDisplayName())) {
                clickPosition = n;
            }
        }
        adapter.spinnerCallback.onAppSelected(clickPosition);
    }
}
