package nc;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.regex.Pattern;

/**
 * Stand-in for Remote Config's ConfigGetParameterHandler (not served), under the renamed names the
 * code calls: c and d are the activated and default values, e and f the patterns of true and
 * false, b(cache) the values a cache holds, c(cache, key) one of them as text, d(key, type) logs a
 * missing value, a(values, key) tells listeners of a read activated value (there are none).
 */
public final class f {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCacheClient c;
    public final ConfigCacheClient d;

    public f(ConfigCacheClient activated, ConfigCacheClient defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /**
     * The empty body means no listener ever hears of a read, unlike the real handler, which calls
     * each registered one on its executor.
     */
    public void a(c_2 values, String key) {
    }

    public static c_2 b(ConfigCacheClient cache) {
        return cache.b().getResult();
    }

    /** The value of key as text, or null when the cache holds none. */
    public static String c(ConfigCacheClient cache, String key) {
        c_2 values = b(cache);
        return values == null || !values.b.has(key) ? null : values.b.optString(key);
    }

    public static void d(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
