package ta;

import oa.o;
import ya.j_2;

/**
 * Stand-in for the Realtime Database's ValueEventRegistration (not served): a value listener on a
 * query (f is its query spec).
 */
public final class s0_2 extends h_2 {
    public final Repo repo;
    public final o eventListener;
    public final j_2 f;

    public s0_2(Repo repo, o eventListener, j_2 spec) {
        this.repo = repo;
        this.eventListener = eventListener;
        this.f = spec;
    }

    /** clone: the same listener on another query spec. */
    public s0_2 a(j_2 spec) {
        return new s0_2(repo, eventListener, spec);
    }
}
