package com.google.android.gms.internal.measurement;

/**
 * Stand-in for Firebase Analytics' internal measurement client (not served): execute(task) runs
 * an event task, which logs the event and sends nothing.
 */
public final class MeasurementClient {
    public void execute(LogEventTask task) {
        task.run();
    }
}
