/*
 * Serializable pair of a currency code and its display symbol, set and read through plain
 * accessors. The two are stored independently, so nothing here keeps the symbol matched to the
 * code.
 */
package app.model;

import java.io.Serializable;

/**
 * A currency the settings list offers.
 */
public final class CurrencyInfo implements Serializable {
    public String currencyCode;
    public String currencySymbol;

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final String getCurrencySymbol() {
        return currencySymbol;
    }

    public final void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
