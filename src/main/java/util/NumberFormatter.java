package util;

/**
 * Number and date helpers shared by the screens, and the report filters they set.
 */
public final class NumberFormatter {
    /** The app the reports are filtered to; "" means all apps. */
    public static String appId = "";

    /** True once expiresInSeconds have passed since lastRefreshMillis. */
    public static boolean isExpired(long lastRefreshMillis, long expiresInSeconds) {
        return System.currentTimeMillis() >= lastRefreshMillis + expiresInSeconds * 1000;
    }
}
