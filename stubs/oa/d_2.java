package oa;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

import ta.Repo;

/**
 * Stand-in for the Realtime Database's DatabaseReference (not served): a path in the in-memory tree.
 * Fields a, b and c are the query's repo, path and query parameters (empty: the whole node).
 */
public class d_2 {
    public final Repo a;
    public final String b;
    public final Map<String, Object> c;

    public d_2(Repo repo, String path) {
        this.a = repo;
        this.b = path;
        this.c = Collections.emptyMap();
    }

    /** child: the reference to a path below this one. */
    public d_2 a(String path) {
        return new d_2(a, b.isEmpty() ? path : b + "/" + path);
    }

    /** setValue: stores the value here (null removes it); the write is done when the task is. */
    public Task<Void> c(Object value) {
        a.setValue(b, value);
        return Tasks.forResult(null);
    }
}
