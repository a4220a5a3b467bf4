package ta;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Realtime Database's ZombieEventManager (not served): b is the one instance, a its
 * table of live registrations by registration.
 */
public final class v0 {
    public static final v0 b = new v0();

    public final HashMap<h_2, List<h_2>> a = new HashMap<>();
}
