package com.google.firebase.database;

import oa.d_2;
import ta.Repo;

/**
 * Stand-in for the Firebase Realtime Database entry point (not served): references into the one
 * in-memory tree (ta.Repo).
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public d_2 getReference() {
        return new d_2(Repo.instance, "");
    }

    public d_2 getReference(String path) {
        return getReference().a(path);
    }
}
