package mc;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import nc.c_2;
import nc.f;

/**
 * Stand-in for Firebase Remote Config (FirebaseRemoteConfig, not served), under the renamed names
 * the code calls: e is the fetch handler, b the executor, f_3 the parameter handler, a(key)
 * getString. Activated values come before defaults; both are empty unless a test's own call
 * (setActivatedValues) sets them. There is no server: fetchAndActivate
 * completes, activating nothing new.
 */
public final class b_2 {
    private static final b_2 instance = new b_2();

    public final Executor b = Runnable::run;
    public final ConfigFetchHandler e = new ConfigFetchHandler(b, new ConfigCacheClient());
    public final f f_3 = new f(new ConfigCacheClient(), new ConfigCacheClient());

    private b_2() {
    }

    /**
     * Unlike Remote Config, this needs no initialized default Firebase app; one shared instance
     * always exists.
     */
    public static b_2 getInstance() {
        return instance;
    }

    /** getString: the activated value, else the default, else "". */
    public String a(String key) {
        // Unlike Remote Config, reading an activated value here notifies no parameter listeners.
        String value = f.c(f_3.c, key);
        if (value == null) {
            value = f.c(f_3.d, key);
        }
        if (value == null) {
            f.d(key, "String");
            return "";
        }
        return value;
    }

    /** Test hook: these values are the activated ones, as if fetched and activated. */
    public void setActivatedValues(Map<String, Object> values) {
        f_3.c.put(new c_2(new JSONObject(values)));
    }
}
