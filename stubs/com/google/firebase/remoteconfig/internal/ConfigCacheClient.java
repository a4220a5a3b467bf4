package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import nc.c_2;

/**
 * Stand-in for Remote Config's ConfigCacheClient (not served): holds one set of values (fetched,
 * activated or defaults) in memory; empty (null) until something is put. b() is get().
 */
public class ConfigCacheClient {
    private c_2 container;

    public Task<c_2> b() {
        return Tasks.forResult(container);
    }

    public Task<c_2> put(c_2 container) {
        // Firebase's put writes the container to a file before completing.
        this.container = container;
        return Tasks.forResult(container);
    }
}
