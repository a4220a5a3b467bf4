package w8;

/**
 * Stand-in for Play Core's AppUpdateInfo (not served), under the renamed name the code calls: a is
 * updateAvailability (1 no update, 2 update available, 3 developer-triggered update in progress);
 * a(options) is non-null when an update of that type can start.
 */
public final class a_2 {
    public final int a;

    public a_2(int availability) {
        this.a = availability;
    }

    public int updateAvailability() {
        return a;
    }

    /** The stand-in has no update intent to give, so it answers with the options themselves. */
    public c_2 a(c_2 options) {
        return a == 2 || a == 3 ? options : null;
    }
}
