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
        // Find the clicked country's index in the unfiltered list
        String selectedCountryCode = adapter.filteredCountries.get(position).get("Code");
        // Stays 0 when none in allCountries has a matching code. Codes compare ignoring case and the
        // first match wins.
        int selectedPosition = 0;
        for (int i = 0; i < adapter.allCountries.size(); i++) {
            String countryCode = adapter.allCountries.get(i).get("Code");
            if (selectedCountryCode.equalsIgnoreCase(countryCode)) {
                selectedPosition = i;
                break;
            }
        }
        // The listener receives an index into allCountries, not into the filtered list.
        adapter.listener.onCountrySelected(selectedPosition);
    }
}
