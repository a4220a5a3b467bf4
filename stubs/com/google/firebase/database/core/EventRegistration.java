package com.google.firebase.database.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Realtime Database's EventRegistration (not served): zombied is the zombied flag,
 * listener the manager the registration is bound to, isUserInitiated whether the user made it.
 */
public abstract class EventRegistration {
    public final AtomicBoolean zombied = new AtomicBoolean();
    public ZombieEventManager listener;
    public boolean isUserInitiated;
}
