package ta;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Realtime Database's EventRegistration (not served): a is the zombied flag, b the
 * manager the registration is bound to, c whether the user made it.
 */
public abstract class h_2 {
    public final AtomicBoolean a = new AtomicBoolean();
    public v0 b;
    public boolean c;
}
