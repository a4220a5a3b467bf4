package ta;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tasks.n_2;

/**
 * Stand-in for the Realtime Database's Repo (not served): one tree of values for the whole process,
 * kept in memory as nested maps keyed by child name. Stored values are plain types (see xa.a_2).
 */
public final class Repo {
    public static final Repo instance = new Repo();

    /** The root of the tree; tests may read or clear it. */
    public final Map<String, Object> tree = new LinkedHashMap<>();

    /** scheduleNow: runs the task on the main looper, where events are delivered. */
    public void l(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Stores a plain copy of value at path; null removes the node. A value set at the root must be a map. */
    @SuppressWarnings("unchecked")
    public synchronized void setValue(String path, Object value) {
        Object plain = xa.a_2.convertToPlainJavaTypes(value);
        List<String> keys = keys(path);
        if (keys.isEmpty()) {
            tree.clear();
            if (plain instanceof Map) {
                tree.putAll((Map<String, Object>) plain);
            }
            return;
        }
        Map<String, Object> node = tree;
        for (String key : keys.subList(0, keys.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = keys.get(keys.size() - 1);
        if (plain == null) {
            node.remove(last);
        } else {
            node.put(last, plain);
        }
    }

    /** A copy of the value stored at path, or null. */
    public synchronized Object getValue(String path) {
        Object node = tree;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return xa.a_2.convertToPlainJavaTypes(node);
    }

    /**
     * addEventCallback: sends the registration's listener the value now at its path. The only
     * registrations made are single-value reads, so it is then dropped from the zombie manager.
     */
    public void addEventCallback(s0_2 registration) {
        Object value = getValue(registration.f.a);
        registration.eventListener.b(new n_2(new bb.i_2(new bb.Node(value))));
        registration.a.set(true);
        synchronized (v0.b.a) {
            v0.b.a.values().removeIf(list -> list.remove(registration) && list.isEmpty());
        }
    }

    private static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
