package com.google.firebase.database.core.utilities;

/**
 * Stand-in for the Realtime Database's Utilities (not served).
 */
public final class Utilities {
    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
