/*
 * A final class here; in Firebase, Node is an interface.
 */
package com.google.firebase.database.snapshot;

import java.util.Map;

/**
 * Stand-in for the Realtime Database's Node (not served): one value read from the tree.
 */
public final class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    /** True when nothing is stored here. */
    public boolean isEmpty() {
        return value == null || (value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }

    /** The stored value in plain types (maps, lists, strings, booleans, longs, doubles). */
    public Object getValue() {
        return value;
    }
}
