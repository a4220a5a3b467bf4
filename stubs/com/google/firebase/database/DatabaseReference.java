package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

import com.google.firebase.database.core.Repo;

/**
 * Stand-in for the Realtime Database's DatabaseReference (not served): a path in the in-memory tree.
 * Fields repo, path and params are the query's repo, path and query parameters (empty: the whole node).
 */
public class DatabaseReference {
    public final Repo repo;
    public final String path;
    public final Map<String, Object> params;

    public DatabaseReference(Repo repo, String path) {
        this.repo = repo;
        this.path = path;
        this.params = Collections.emptyMap();
    }

    /** The reference to a path below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Stores the value here (null removes it); the write is done when the task is. */
    public Task<Void> setValue(Object value) {
        // Written at once and the task is already complete, whereas Firebase completes it only
        // once the server confirms the write.
        repo.setValue(path, value);
        return Tasks.forResult(null);
    }

    /** child, as PurchaseUpdateTask calls it. */
    public DatabaseReference a(String pathString) {
        return child(pathString);
    }

    /** setValue, as PurchaseUpdateTask calls it. */
    public Task<Void> c(Object value) {
        return setValue(value);
    }
}
