/*
 * Opens ListDetailsActivity for the apps list when the "more" link is tapped. It logs a
 * ViewAllApps event, then starts that screen with NAME "Apps", POSITION 0 and the adapter's
 * currently filtered apps under LIST.
 */
package app.earning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.earning.activities.ListDetailsActivity;

import java.io.Serializable;

public final class ListViewAllAppsClickListener implements View.OnClickListener {
    public final AppsEarningsAdapter adapter;

    public ListViewAllAppsClickListener(AppsEarningsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.analyticsLogger.logEvent("ViewAllApps", "ViewAllApps");
        Intent intent = new Intent(adapter.context, ListDetailsActivity.class);
        intent.putExtra("NAME", "Apps");
        // 0 selects the apps adapter in ListDetailsActivity; it is also what that screen falls
        // back to for any other value.
        intent.putExtra("POSITION", 0);
        Bundle args = new Bundle();
        // Passes the whole filtered list to the details screen. The cast throws ClassCastException
        // unless the list implementation is Serializable.
        args.putSerializable("LIST", (Serializable) adapter.filteredApps);
        intent.putExtras(args);
        adapter.context.startActivity(intent);
    }
}
