/*
 * Logs a ViewAllApps event, then opens PreviewDetailsActivity titled "Apps" at position 0. The
 * adapter's whole filtered row list goes along as a serializable extra.
 */
package app.earning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.earning.activities.PreviewDetailsActivity;

import java.io.Serializable;

public final class ViewAllAppsClickListener implements View.OnClickListener {

    private final AppEarningsAdapter adapter;

    public ViewAllAppsClickListener(AppEarningsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.analyticsLogger.logEvent("ViewAllApps", "ViewAllApps");

        Intent intent = new Intent(adapter.context, PreviewDetailsActivity.class);
        intent.putExtra("NAME", "Apps");
        intent.putExtra("POSITION", 0);
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list object, such as ArrayList, or it throws
        // ClassCastException.
        bundle.putSerializable("LIST", (Serializable) adapter.filteredItems);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
