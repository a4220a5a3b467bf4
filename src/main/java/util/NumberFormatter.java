/*
 * Formats counts for display and checks token expiry. The public static fields are how screens
 * pass report choices to one another. Because they are static, each keeps its value for the life
 * of the process, and a value set on one screen is read by every later screen until something
 * resets it.
 */
package util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Number and date helpers shared by the screens, and the report settings they pass on.
 */
public final class NumberFormatter {
    /** The app the reports are filtered to; "" means all apps. */
    public static String appId = "";
    /** The key the month index travels under to the report screen, then that month's name. */
    public static String monthKey = "month";
    /** The year the report screen shows. */
    public static int selectedYear;
    /** Set by the settings screen when the display mode or the currency was saved. */
    public static boolean modeChanged, currencyChanged;
    /** No interstitial is shown while this is set. */
    public static boolean interstitialBlocked;

    /** True once expiresInSeconds have passed since lastRefreshMillis. */
    public static boolean isExpired(long lastRefreshMillis, long expiresInSeconds) {
        // The lifetime is turned into milliseconds and the test is inclusive, so the token counts
        // as expired exactly at the deadline. For example, a refresh at 0 with 3600 s expires from
        // 3_600_000 ms on.
        return System.currentTimeMillis() >= lastRefreshMillis + expiresInSeconds * 1000;
    }

    /** A count in short form: 950 stays "950", 1234 becomes "1.2K", 3400000 "3.4M". */
    public static String format(double value) {
        // "0.#" keeps at most one decimal and drops a zero one, so 2000 gives "2K" rather than
        // "2.0K". Rounding is DecimalFormat's default half-even, and the decimal sign comes from
        // the default locale.
        DecimalFormat decimals = new DecimalFormat("0.#");
        // The thresholds are tested largest first, on the absolute value, so negatives get the
        // same suffixes: -1500 gives "-1.5K".
        if (Math.abs(value) >= 1_000_000_000) {
            return decimals.format(value / 1_000_000_000) + "B";
        } else if (Math.abs(value) >= 1_000_000) {
            return decimals.format(value / 1_000_000) + "M";
        } else if (Math.abs(value) >= 1_000) {
            return decimals.format(value / 1_000) + "K";
        }
        return decimals.format(value);
    }

    /** The years reports can be asked for, oldest first, up to this year. */
    public static ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();
        // The list starts at the fixed year 2018. The current year is read from a fresh
        // default-zone Calendar on every loop check.
        for (int year = 2018; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }
}
