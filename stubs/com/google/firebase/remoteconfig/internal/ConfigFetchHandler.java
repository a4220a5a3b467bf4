package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

/**
 * Stand-in for Remote Config's ConfigFetchHandler (not served), with the renamed fields the code
 * reads: c the executor, e the fetched values, g the fetch settings, i the default minimum fetch
 * interval in seconds. There is no Remote Config server, so a fetch brings nothing new.
 */
public class ConfigFetchHandler {
    public static final long i = 12 * 60 * 60;

    public final Executor c;
    public final ConfigCacheClient e;
    /**
     * Firebase passes this shared metadata client in through the constructor.
     */
    public final ConfigMetadataClient g = new ConfigMetadataClient();

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetched) {
        this.c = executor;
        this.e = fetched;
    }
}
