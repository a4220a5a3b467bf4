/*
 * Single-method callback whose argument is a currency code, not an index.
 */
package callbacks;

/**
 * Called with the code of the currency picked in the currency list.
 */
public interface CurrencySelectListener {
    void onCurrencySelected(String currencyCode);
}
