package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;

/**
 * Stand-in for the Realtime Database's DataSnapshot (not served): node is the node read.
 */
public final class DataSnapshot {
    public final IndexedNode node;

    public DataSnapshot(IndexedNode node) {
        this.node = node;
    }
}
