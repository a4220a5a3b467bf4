package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

/**
 * Stand-in for the Realtime Database's Repo (not served): one tree of values for the whole process,
 * kept in memory as nested maps keyed by child name. Stored values are plain types (see CustomClassMapper).
 */
public final class Repo {
    public static final Repo instance = new Repo();

    /** The root of the tree; tests may read or clear it. */
    public final Map<String, Object> tree = new LinkedHashMap<>();

    /** Runs the task on the main looper, where events are delivered. */
    public void scheduleNow(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Stores a plain copy of value at path; null removes the node. A value set at the root must be a map. */
    @SuppressWarnings("unchecked")
    public synchronized void setValue(String path, Object value) {
        Object plain = CustomClassMapper.convertToPlainJavaTypes(value);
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
            // An empty map is kept as an empty node, while Firebase drops a node that has no
            // children.
            node.put(last, plain);
        }
    }

    /** A copy of the value stored at path, or null. */
    public synchronized Object getValue(String path) {
        Object node = tree;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return CustomClassMapper.convertToPlainJavaTypes(node);
    }

    /**
     * Sends the registration's listener the value now at its path. The only
     * registrations made are single-value reads, so it is then dropped from the zombie manager.
     */
    public void addEventCallback(ValueEventRegistration registration) {
        Object value = getValue(registration.spec.path);
        registration.eventListener.onDataChange(new DataSnapshot(new IndexedNode(new Node(value))));
        registration.zombied.set(true);
        synchronized (ZombieEventManager.defaultInstance.globalEventRegistrations) {
            ZombieEventManager.defaultInstance.globalEventRegistrations.values().removeIf(list -> list.remove(registration) && list.isEmpty());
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
