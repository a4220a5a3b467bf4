package nc;

import org.json.JSONObject;

/**
 * Stand-in for Remote Config's ConfigContainer (not served), under the renamed name the code
 * calls: b holds the parameter values by key.
 */
public final class c_2 {
    /**
     * Unlike ConfigContainer, no fetch time or experiments are kept.
     */
    public final JSONObject b;

    public c_2(JSONObject values) {
        this.b = values;
    }
}
