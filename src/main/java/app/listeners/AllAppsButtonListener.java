/*
 * Opens a dialog listing activity.appList when the click arrives after activity.dataLoaded is set,
 * and otherwise shows the loading snackbar on the activity's root layout. Inside the dialog, an
 * AllAppsAdapter built from appList and selectedAppId fills a vertical RecyclerView. Typing in the
 * search field reaches that adapter through a HistorySearchTextWatcher, and clicks on the search
 * icon go to a SearchInputClearListener that is given the field and the icon.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;

import app.earning.ui.AllAppsAdapter;

public final class AllAppsButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public AllAppsButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dataLoaded) {
            // The dialog replaces any earlier activity.appsDialog reference. setContentView
            // must run before the findViewById lookups below.
            activity.appsDialog = new Dialog(activity);
            activity.appsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.appsDialog.setContentView(R.layout.dialog_all_apps);
            // MATCH_PARENT width with WRAP_CONTENT height lets the dialog span the screen width
            // but grow only as tall as its content.
            activity.appsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            activity.appsDialog.show();
            RecyclerView recyclerView = activity.appsDialog.findViewById(R.id.recycler_dialog_apps);
            EditText searchEditText = activity.appsDialog.findViewById(R.id.edit_search_apps);
            ImageView searchIcon = activity.appsDialog.findViewById(R.id.image_search);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            AllAppsAdapter adapter = new AllAppsAdapter(activity, activity.appList, activity.selectedAppId);
            recyclerView.setAdapter(adapter);
            searchEditText.addTextChangedListener(new HistorySearchTextWatcher(searchIcon, adapter));
            searchIcon.setOnClickListener(new SearchInputClearListener(searchEditText, searchIcon));
        } else {
            // No dialog is created in this case, so activity.appsDialog keeps its previous value.
            MainActivity.showLoadingSnackbar(activity.binding.rootLayout);
        }
    }
}
