package app.auth;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;

/**
 * The singleton wrapper class for all google analytic events, any event can be logged from this class, it must be initiated first before you
 * can log any event.
 */
public final class AnalyticsLogger {

    public static AnalyticsLogger instance = new AnalyticsLogger();
    public FirebaseAnalytics analytics;

    /**
     * Make sure you call this method before logging any analytic with this logger.
     */
    public void initialize(Context context) {
        // Must run before logEvent; until then analytics is null and logEvent throws a
        // NullPointerException.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Log an event with given value.
     */
    public void logEvent(String event, String value) {
        Bundle bundle = new Bundle();
        // The value is also used as the parameter key, so logEvent("signup", "email") sends the
        // parameter email=email.
        bundle.putString(value, value);
        MeasurementClient measurement = analytics.measurementClient;
        measurement.execute(new LogEventTask(measurement, null, event, bundle, false));
    }
}
