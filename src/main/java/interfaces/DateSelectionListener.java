/*
 * Month picks and year picks come back through separate calls on one listener.
 */
package interfaces;

/**
 * Called with the index of the month or year chip picked.
 */
public interface DateSelectionListener {
    void onMonthSelected(int position);

    void onYearSelected(int position);
}
