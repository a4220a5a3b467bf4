/*
 * Volley request that fetches a JSON object from a URL with no body, sends a bearer token taken
 * from AppConfig, and parses the reply itself so that an empty body counts as the object {}.
 * ReportClient.requestObject builds it with listeners that route the result by tag through
 * ReportClient.dispatchResponse.
 */
package app.report.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthenticatedJsonRequest extends JsonObjectRequest {
    public final ReportClient owner;
    public final String tag;

    public AuthenticatedJsonRequest(ReportClient owner, String url, ReportSuccessListener successListener, ReportErrorListener errorListener, String tag) {
        super(url, null, successListener, errorListener);
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Headers are rebuilt each time Volley asks for them, so the token is whichever one
        // AppConfig holds when the request is sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        StringBuilder sb = new StringBuilder("Bearer ");
        sb.append(AppConfig.instance.getString("accessToken"));
        headers.put("Authorization", sb.toString());
        return headers;
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // An empty body is replaced by an empty JSON object
            if (response.data.length == 0) {
                // The {} is dispatched here on the queue's worker thread. The parsed empty object
                // then reaches the success listener, which dispatches it again under the same tag.
                response = new NetworkResponse(response.statusCode, "{}".getBytes("UTF8"), response.headers, response.notModified);
                ReportClient.dispatchResponse(owner, new String(response.data), tag);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Text that is not JSON becomes a ParseError, which Volley delivers to the error
            // listener.
            return Response.success(new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers))), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
