package com.google.firebase.database.core;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Realtime Database's ZombieEventManager (not served): defaultInstance is the one
 * instance, globalEventRegistrations its table of live registrations by registration.
 */
public final class ZombieEventManager {
    public static final ZombieEventManager defaultInstance = new ZombieEventManager();

    public final HashMap<EventRegistration, List<EventRegistration>> globalEventRegistrations = new HashMap<>();
}
