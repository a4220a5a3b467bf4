package app.earning.ui;

import android.view.View;

public final class AppItemClickListener implements View.OnClickListener {
    public final AppAdapter adapter;
    public final int position;

    public AppItemClickListener(AppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Find the clicked app's index in the unfiltered list
        String selectedAppCode = adapter.filteredApps.get(position).get("Code");
        // Stays 0 when no app in allApps has a matching code. Codes compare ignoring case and the
        // first match wins.
        int selectedPosition = 0;
        for (int i = 0; i < adapter.allApps.size(); i++) {
            String appCode = adapter.allApps.get(i).get("Code");
            if (selectedAppCode.equalsIgnoreCase(appCode)) {
                selectedPosition = i;
                break;
            }
        }
        // The listener receives an index into allApps, not into the filtered list.
        adapter.listener.onCountrySelected(selectedPosition);
    }
}
