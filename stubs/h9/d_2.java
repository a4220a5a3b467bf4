package h9;

/**
 * Stand-in for Play Core's TaskExecutors (not served), under the renamed name the code calls: a is
 * MAIN_THREAD.
 */
public final class d_2 {
    public static final d7.w_2 a = new d7.w_2();

    private d_2() {
    }
}
