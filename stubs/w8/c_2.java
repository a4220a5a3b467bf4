package w8;

/**
 * Stand-in for Play Core's AppUpdateOptions (not served), under the renamed name the code calls:
 * c() is the default options for the app's update type.
 */
public final class c_2 {
    private c_2() {
    }

    public static c_2 c() {
        return new c_2();
    }
}
