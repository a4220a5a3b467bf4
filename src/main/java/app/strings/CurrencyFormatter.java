package app.strings;

/**
 * Joins a currency symbol and a text into a builder that callers append the amount to.
 */
public final class CurrencyFormatter {
    public static StringBuilder format(String symbol, String text) {
        return new StringBuilder(symbol).append(text);
    }
}
