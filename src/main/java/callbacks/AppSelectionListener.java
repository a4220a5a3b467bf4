/*
 * Has one abstract method, so callers may pass a lambda instead.
 */
package callbacks;

/**
 * Called with the index of the country picked in a country list.
 */
public interface AppSelectionListener {
    void onCountrySelected(int position);
}
