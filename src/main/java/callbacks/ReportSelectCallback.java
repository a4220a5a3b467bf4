/*
 * One method only, so any lambda taking an int fits it.
 */
package callbacks;

/**
 * Called with the index of the metric picked in the metric list.
 */
public interface ReportSelectCallback {
    void onParamSelected(int position);
}
