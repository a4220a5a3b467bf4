package com.google.firebase.remoteconfig.internal;

import android.os.Bundle;

/**
 * Stand-in for Remote Config's ConfigMetadataClient (not served): a holds the fetch settings
 * (such as minimum_fetch_interval_in_seconds) in memory; nothing sets them, so defaults apply.
 */
public class ConfigMetadataClient {
    /**
     * Firebase keeps these settings in SharedPreferences.
     */
    public final Bundle a = new Bundle();
}
