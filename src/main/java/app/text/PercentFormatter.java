/*
 * Appends to the caller's builder, so text already in it stays in front. A new DecimalFormat is
 * built on every call and uses the default locale's symbols.
 */
package app.text;

import java.text.DecimalFormat;

/**
 * Appends a value in the given DecimalFormat pattern and a suffix, e.g. ("0.00", 5, sb, "%") gives
 * "5.00%".
 */
public final class PercentFormatter {
    public static String format(String pattern, double value, StringBuilder text, String suffix) {
        return text.append(new DecimalFormat(pattern).format(value)).append(suffix).toString();
    }
}
