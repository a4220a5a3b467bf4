package i5;

/**
 * Stand-in for Google Mobile Ads' AdRequest (not served), under the renamed name the code calls.
 * The stand-in ads ask nothing of a request, so it carries nothing.
 */
public final class f {
    public f(a_2 builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class a_2 {
        public a_2() {
        }
    }
}
