/*
 * Drawer click handler that closes every open drawer and then opens the go-pro dialog.
 */
package app.listeners;

import android.view.View;

import com.ads.earning.activities.MainActivity;

public final class MainRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRefreshClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Drawers close first so the dialog does not open over an open drawer.
        this.activity.binding.drawerLayout.closeDrawers();
        this.activity.showGoProDialog();
    }
}
