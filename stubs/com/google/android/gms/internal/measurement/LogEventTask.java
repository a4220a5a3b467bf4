package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics' internal log-event task (not served): running it writes
 * the event to the Android log; nothing is sent.
 */
public final class LogEventTask implements Runnable {
    private final String name;
    private final Bundle params;

    /** The client, origin and flag are taken as the code passes them; the stand-in needs none of them. */
    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params, boolean flag) {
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
