/*
 * Every request on the queue built here has its URL passed through resolve before it is sent.
 * resolve reads api_base_url from AppConfig on each call, so a change to that setting takes effect
 * without rebuilding the queue.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import config.AppConfig;

/**
 * Builds the Volley queue. The AppConfig setting api_base_url, when set, sends every Google API
 * request to that server instead (scheme and host replaced, path kept).
 */
public final class ContextHelper {
    public static RequestQueue createRequestQueue(Context context) {
        return Volley.newRequestQueue(context, new HurlStack(ContextHelper::resolve));
    }

    /** The url, or the same path on api_base_url when that setting is not empty. */
    public static String resolve(String url) {
        String base = AppConfig.instance.getString("api_base_url");
        if (base.isEmpty()) {
            return url;
        }
        return base + url.replaceFirst("^https?://[^/]+", "");
    }
}
