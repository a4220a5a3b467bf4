/*
 * Logs a "ViewAllAdunits" event and then opens PreviewDetailsActivity for a
 * DashboardAdUnitsAdapter. The intent carries the title "Ad Units", the position 2 and the
 * adapter's filteredItems under "LIST".
 */
package app.earning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.earning.activities.PreviewDetailsActivity;

import java.io.Serializable;

public class PreviewViewAllClickListener implements View.OnClickListener {

    public final DashboardAdUnitsAdapter adapter;

    public PreviewViewAllClickListener(DashboardAdUnitsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.analyticsLogger.logEvent("ViewAllAdunits", "ViewAllAdunits");
        Intent intent = new Intent(adapter.context, PreviewDetailsActivity.class);
        intent.putExtra("NAME", "Ad Units");
        intent.putExtra("POSITION", 2);
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if filteredItems is a list type that does not
        // implement Serializable, and every element must be serializable when the bundle is
        // written.
        bundle.putSerializable("LIST", (Serializable) adapter.filteredItems);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
