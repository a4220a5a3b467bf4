/*
 * Receives the request tag on success, or an error message together with the tag.
 */
package app.report.net;

public interface ReportCallback {
    void onSuccess(String tag);

    void onError(String error, String tag);
}
