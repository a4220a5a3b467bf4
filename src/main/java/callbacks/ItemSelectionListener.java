/*
 * Functional-style interface; its one method takes a row index.
 */
package callbacks;

/**
 * Called with the index of the app picked in an app list.
 */
public interface ItemSelectionListener {
    void onAppSelected(int position);
}
