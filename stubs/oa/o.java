package oa;

/**
 * Stand-in for the Realtime Database's ValueEventListener (not served): b is onDataChange and a is
 * onCancelled.
 */
public interface o {
    void b(app.tasks.n_2 snapshot);

    void a(a_2 error);
}
