/*
 * Builds the intent that ListDetailsActivity reads: NAME as its title, POSITION 1 and LIST with
 * the rows. It then starts the screen from the adapter's context, after logging the
 * ViewAllCountries event.
 */
package app.earning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.earning.activities.ListDetailsActivity;

import java.io.Serializable;

/**
 * Opens the full country list from the "more" link and logs the tap.
 */
public final class ListViewAllCountriesClickListener implements View.OnClickListener {

    public final CountriesAdapter adapter;
    public ListViewAllCountriesClickListener(CountriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.analyticsLogger.logEvent("ViewAllCountries", "ViewAllCountries");
        Intent intent = new Intent(this.adapter.context, ListDetailsActivity.class);
        intent.putExtra("NAME", "Countries");
        // 1 is the value that makes ListDetailsActivity build a CountriesAdapter and run its
        // country report task.
        intent.putExtra("POSITION", 1);

        Bundle bundle = new Bundle();
        // Sends the currently filtered rows, so the detail screen gets the same subset. The cast
        // needs that list object to be Serializable, which the filter's ArrayList results are.
        bundle.putSerializable("LIST", (Serializable) this.adapter.filteredCountries);

        intent.putExtras(bundle);

        this.adapter.context.startActivity(intent);
    }
}
