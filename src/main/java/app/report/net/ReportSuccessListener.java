/*
 * Passes each parsed JSON object to ReportClient.dispatchResponse under the stored tag, printing
 * and swallowing any parser exception, then logs a success line under the client's TAG even when
 * dispatch failed.
 */
package app.report.net;

import com.android.volley.Response;

import android.util.Log;

import org.json.JSONObject;

public final class ReportSuccessListener implements Response.Listener<JSONObject> {
    public final ReportClient owner;
    public final String tag;

    public ReportSuccessListener(ReportClient owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            ReportClient.dispatchResponse(owner, response.toString(), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(owner.TAG, "volleyStringRequest Success");
    }
}
