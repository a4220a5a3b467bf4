package app.auth;

import app.model.AppInfo;

import java.util.Comparator;

/**
 * The comparator class used to compare two different applications by their display name.
 */
public final class DisplayNameComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        // Ignores case, so "apple" sorts before "Banana". A null display name throws.
        return app1.getDisplayName().compareToIgnoreCase(app2.getDisplayName());
    }
}
