package wa;

/**
 * Stand-in for the Realtime Database's Utilities (not served): c is hardAssert.
 */
public final class k_2 {
    public static void c(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
