/*
 * Logs a "ViewAllCountries" event and opens PreviewDetailsActivity with the name "Countries",
 * position 1 and the whole filteredCountries list, not just the three rows that limited mode
 * shows.
 */
package app.earning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.earning.activities.PreviewDetailsActivity;

import java.io.Serializable;

public final class ViewAllCountriesClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;

    public ViewAllCountriesClickListener(CountryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.analyticsLogger.logEvent("ViewAllCountries", "ViewAllCountries");
        Intent intent = new Intent(adapter.context, PreviewDetailsActivity.class);
        intent.putExtra("NAME", "Countries");
        intent.putExtra("POSITION", 1);
        Bundle args = new Bundle();
        // The cast needs a list whose runtime class is Serializable; the ArrayList the filter
        // builds is one.
        args.putSerializable("LIST", (Serializable) adapter.filteredCountries);
        intent.putExtras(args);
        adapter.context.startActivity(intent);
    }
}
