/*
 * Volley error listener that ReportClient.requestObject attaches to each AuthenticatedJsonRequest.
 * It turns every failure into a logError call on the owning client's MediationReportManager sink
 * under the stored tag, then records the error text with Crashlytics.
 */
package app.report.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.auth.MediationReportManager;

import org.json.JSONObject;

public final class ReportErrorListener implements Response.ErrorListener {
    public final ReportClient owner;
    public final String tag;

    public ReportErrorListener(ReportClient owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        try {
            // A null networkResponse, as with a timeout or a ParseError, or a null body goes
            // straight to reportError with the error text.
            if (response != null && response.data != null) {
                String result = new String(response.data);
                int statusCode = response.statusCode;
                // 401 always logs Access Denied. 403 logs it only when the JSON body's
                // error.status is UNAUTHENTICATED; other 403 bodies go through reportError. A
                // non-JSON 403 body throws and is logged with the tag by the catch.
                switch (statusCode) {
                    case 401:
                        ((MediationReportManager) owner.sink).logError("Access Denied", "Access_Denied");
                        break;
                    case 403:
                        JSONObject jsonObj = new JSONObject(result);
                        // A 403 JSON body whose error object has no status also throws here.
                        if (jsonObj.has("error") && jsonObj.getJSONObject("error").getString("status").equals("UNAUTHENTICATED")) {
                            ((MediationReportManager) owner.sink).logError("Access Denied", "Access_Denied");
                        } else {
                            ReportClient.reportError(owner, error, tag);
                        }
                        break;
                    default:
                        ReportClient.reportError(owner, error, tag);
                }
            } else {
                ReportClient.reportError(owner, error, tag);
            }
            // Skipped when the handling above throws; the catch then logs the exception message
            // with the tag instead.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(error.toString());
        } catch (Exception e) {
            ((MediationReportManager) owner.sink).logError(e.getLocalizedMessage(), tag);
        }
    }
}
