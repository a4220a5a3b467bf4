package app.text;

/**
 * Starts the text of a figure, such as a currency symbol, that callers append to.
 */
public final class CurrencyTextBuilder {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
