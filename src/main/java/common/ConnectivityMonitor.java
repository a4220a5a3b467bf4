/*
 * Answers whether an active network exists and reports itself connected, through one shared
 * instance.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online. context is the one it asks the system through.
 */
public final class ConnectivityMonitor {
    public static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();
    public Context context;

    /**
     * INSTANCE's context must be set before this runs; with no active network the result is false.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
