package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Messaging (not served): there is no messaging server, so topic changes
 * complete at once and do nothing else.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** getInstance, under the renamed name some callers use. */
    public static FirebaseMessaging c() {
        return instance;
    }

    /** subscribeToTopic. */
    public Task<Void> f(String topic) {
        // f and i ignore topic; Firebase rejects a malformed topic name with
        // IllegalArgumentException.
        return Tasks.forResult(null);
    }

    /** unsubscribeFromTopic. */
    public Task<Void> i(String topic) {
        return Tasks.forResult(null);
    }
}
