package e5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import nc.c_2;

/**
 * Stand-in for Remote Config's fetch step (not served), under the renamed name the code calls. It
 * gets the fetched values and the minimum fetch interval; there is no server to ask, so the
 * fetch ends with the values already fetched (none).
 */
public final class m_2 implements Continuation<c_2, Task<c_2>> {
    /**
     * Both arguments are dropped, whereas Remote Config's fetch honours the interval.
     */
    public m_2(ConfigFetchHandler handler, long minimumFetchIntervalSeconds) {
    }

    @Override
    public Task<c_2> then(Task<c_2> fetched) {
        return fetched;
    }
}
