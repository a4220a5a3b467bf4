package com.google.firebase.database.snapshot;

/**
 * Stand-in for the Realtime Database's IndexedNode (not served): node is the node a snapshot holds.
 */
public final class IndexedNode {
    /**
     * Firebase's IndexedNode also holds an Index; this keeps only the node.
     */
    public final Node node;

    public IndexedNode(Node node) {
        this.node = node;
    }
}
