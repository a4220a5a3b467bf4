package com.google.firebase.database;

import com.google.firebase.database.core.Repo;

/**
 * Stand-in for the Firebase Realtime Database entry point (not served): references into the one
 * in-memory tree (Repo).
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Repo.instance, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
