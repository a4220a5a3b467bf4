package app.report.net;

import a3.i_2;
import a3.j_2;
import a3.m_2;
import a3.o;

import b3.d_2;
import b3.h_2;

import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request used by requestObject. It sends the stored bearer token and parses the response body as
 * a single JSONObject.
 */
public final class AuthenticatedJsonRequest extends h_2 {
    public final ReportClient owner;
    public final String tag;

    public AuthenticatedJsonRequest(ReportClient owner, String url, ReportSuccessListener successListener, ReportErrorListener errorListener, String tag) {
        super(url, successListener, errorListener);
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final Map<String, String> m() {
        // The token is read from AppConfig each time headers are built, so a token stored after
        // construction is still used.
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        StringBuilder sb = m_2.q("Bearer ");
        sb.append(AppConfig.instance.getString("accessToken"));
        map.put("Authorization", sb.toString());
        return map;
    }

    @Override
    public final o<JSONObject> w(j_2 response) {
        try {
            // An empty body is replaced by an empty JSON object
            if (response.b.length == 0) {
                byte[] bytes = "{}".getBytes("UTF8");
                response = new j_2(response.a, bytes, response.c, response.d);
                ReportClient.dispatchResponse(owner, response.toString(), tag);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Decoding and JSON failures are returned as an error result rather than thrown.
        try {
            return new o<>(new JSONObject(new String(response.b, d_2.b(response.c))), d_2.a(response));
        } catch (UnsupportedEncodingException e) {
            return new o<>(new i_2(e));
        } catch (JSONException e2) {
            return new o<>(new i_2(e2));
        }
    }
}
