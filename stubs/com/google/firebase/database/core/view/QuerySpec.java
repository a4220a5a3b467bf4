/*
 * Firebase's QuerySpec uses a Path and QueryParams, not a String and Map.
 */
package com.google.firebase.database.core.view;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's QuerySpec (not served): a path and query parameters
 * (empty: the whole node).
 */
public final class QuerySpec {
    public final String path;
    public final Map<String, Object> params;

    public QuerySpec(String path, Map<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    /** The whole node at path. */
    public static QuerySpec defaultQueryAtPath(String path) {
        return new QuerySpec(path, Collections.emptyMap());
    }

    /** True when the query reads the whole node. */
    public boolean isDefault() {
        return params.isEmpty();
    }
}
