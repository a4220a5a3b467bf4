package ya;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's QuerySpec (not served): a path (a) and query parameters
 * (empty: the whole node).
 */
public final class j_2 {
    public final String a;
    public final Map<String, Object> params;

    public j_2(String path, Map<String, Object> params) {
        this.a = path;
        this.params = params;
    }

    /** defaultQueryAtPath: the whole node at path. */
    public static j_2 a(String path) {
        return new j_2(path, Collections.emptyMap());
    }

    /** isDefault: true when the query reads the whole node. */
    public boolean b() {
        return params.isEmpty();
    }
}
