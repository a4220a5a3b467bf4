/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package callbacks;

/**
 * Called with the index of the ad unit picked in an ad-unit list.
 */
public interface ActivityCallback {
    void onAdUnitSelected(int position);
}
