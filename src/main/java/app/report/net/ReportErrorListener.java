package app.report.net;

import a3.j_2;
import a3.o;
import a3.r_2;

import app.auth.MediationReportManager;

import org.json.JSONObject;

/**
 * Error path for requestObject. It logs through the sink, which must be a MediationReportManager.
 */
public final class ReportErrorListener implements o.a_2 {
    public final ReportClient owner;
    public final String tag;

    public ReportErrorListener(ReportClient owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void a(r_2 error) {
        // Without a response body, the error goes through reportError instead of being handled by
        // status.
        j_2 response = error.n;
        try {
            if (response != null && response.b != null) {
                // The body is decoded with the platform default charset.
                String result = new String(response.b);
                int statusCode = response.a;
                ReportClient owner = this.owner;
                // 401 always logs Access Denied. 403 logs it only when the JSON body's
                // error.status is UNAUTHENTICATED; other 403 bodies log nothing here. A non-JSON
                // 403 body throws and is logged with the tag by the catch.
                switch (statusCode) {
                    case 401:
                        ((MediationReportManager) owner.sink).logError("Access Denied", "Access_Denied");
                        break;
                    case 403:
                        JSONObject jsonObj = new JSONObject(result);
                        if (jsonObj.has("error") && jsonObj.getJSONObject("error").getString("status").equals("UNAUTHENTICATED")) {
                            ((MediationReportManager) owner.sink).logError("Access Denied", "Access_Denied");
                        }
                        break;
                    default:
                        ReportClient.reportError(owner, error, tag);
                }
            } else {
                ReportClient.reportError(owner, error, tag);
            }
            ba.d_2.a().b(error.toString());
        } catch (Exception e) {
            ((MediationReportManager) owner.sink).logError(e.getLocalizedMessage(), tag);
        }
    }
}
