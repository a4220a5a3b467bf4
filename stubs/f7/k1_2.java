package f7;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics' internal log-event task (not served), under the renamed name
 * the code calls: running it writes the event to the Android log; nothing is sent.
 */
public final class k1_2 implements Runnable {
    private final String name;
    private final Bundle params;

    /** The client, origin and flag are taken as the code passes them; the stand-in needs none of them. */
    public k1_2(t1_2 client, String origin, String name, Bundle params, boolean flag) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
