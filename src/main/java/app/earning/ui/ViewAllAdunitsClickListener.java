/*
 * Logs a "ViewAllAdunits" event and opens ListDetailsActivity with the title "Ad Units", the
 * position 2 and AdUnitsAdapter's filteredAdUnits. The new screen therefore gets every filtered
 * row, not just the three shown in limited mode.
 */
package app.earning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.earning.activities.ListDetailsActivity;

import java.io.Serializable;

public class ViewAllAdunitsClickListener implements View.OnClickListener {
    public final AdUnitsAdapter adapter;

    public ViewAllAdunitsClickListener(AdUnitsAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {
        adapter.tracker.logEvent("ViewAllAdunits", "ViewAllAdunits");
        Intent intent = new Intent(adapter.context, ListDetailsActivity.class);
        intent.putExtra("NAME", "Ad Units");
        intent.putExtra("POSITION", 2);
        Bundle bundle = new Bundle();
        // filteredAdUnits must be a Serializable list type or this cast throws ClassCastException,
        // and each ReportRow must be serializable for the bundle to be written.
        bundle.putSerializable("LIST", (Serializable) adapter.filteredAdUnits);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
