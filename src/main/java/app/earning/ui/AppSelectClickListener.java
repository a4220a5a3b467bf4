/*
 * Turns a tap on a row of SpinnerAppAdapter's filtered list into the index of the same item in the
 * adapter's full list, matched by its "Id" value. It then reports that index through the adapter's
 * callback.
 */
package app.earning.ui;

import android.view.View;

import java.util.HashMap;

public class AppSelectClickListener implements View.OnClickListener {

    public final SpinnerAppAdapter adapter;
    public final int position;

    public AppSelectClickListener(SpinnerAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String id = adapter.filteredItems.get(position).get("Id");
        int index = 0;
        // Map the position in the filtered list back to the index in the full list
        for (int i = 0; i < adapter.items.size(); i++) {
            HashMap<String, String> map = adapter.items.get(i);
            // Ids are compared ignoring case. When no entry matches, index stays 0 and the first
            // item is reported.
            if (id.equalsIgnoreCase(map.get("Id"))) {
                index = i;
                break;
            }

        }

        adapter.callback.onAdUnitSelected(index);
    }
}
