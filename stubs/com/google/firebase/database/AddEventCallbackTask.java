package com.google.firebase.database;

import com.google.firebase.database.core.ValueEventRegistration;

/**
 * Stand-in for the task a query hands its repo when a listener is added (not served): the repo
 * sends the registration the value stored at its path.
 */
public final class AddEventCallbackTask implements Runnable {
    private final DatabaseReference query;
    private final ValueEventRegistration registration;

    public AddEventCallbackTask(DatabaseReference query, ValueEventRegistration registration) {
        this.query = query;
        this.registration = registration;
    }

    @Override
    public void run() {
        query.repo.addEventCallback(registration);
    }
}
