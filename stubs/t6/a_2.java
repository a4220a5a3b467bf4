package t6;

/**
 * Stand-in for a renamed holder of library helpers (not served), under the names the code calls:
 * G(int, int, BillingResult) builds Play Billing's failure-log entry.
 */
public final class a_2 {
    /** The failure-log entry for a billing call: why it failed, which call, and its result. */
    public static String G(int reason, int operation, com.android.billingclient.api.BillingResult result) {
        return "Billing failure: reason " + reason + ", operation " + operation + ", response " + result.a
                + " (" + result.b + ")";
    }
}
