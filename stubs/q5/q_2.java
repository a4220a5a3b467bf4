package q5;

/**
 * Stand-in for Google Mobile Ads' internal client registry (not served), under the renamed name
 * the code calls: q_2.f.b is the ad client factory.
 */
public final class q_2 {
    public static final q_2 f = new q_2();

    public final o b = new o();
}
