package com.google.firebase.database;

/**
 * Stand-in for the listener that a single-value read wraps around the caller's (not served): it
 * passes the one event on. The repo drops the registration after that event, so the query is not
 * kept.
 */
public final class SingleValueEventListener implements ValueEventListener {
    private final ValueEventListener listener;

    public SingleValueEventListener(DatabaseReference query, ValueEventListener listener) {
        // The query goes unused; Repo drops the registration after the one event instead.
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        listener.onDataChange(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        listener.onCancelled(error);
    }
}
