package mc;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import nc.c_2;
import nc.f;

/**
 * Stand-in for Remote Config's activate step (not served), under the renamed name the code calls:
 * makes the fetched values the activated ones; true when there were new values to activate.
 */
public final class a_2 implements SuccessContinuation<Void, Boolean> {
    private final b_2 config;

    public a_2(b_2 config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        c_2 fetched = f.b(config.e.e);
        c_2 activated = f.b(config.f_3.c);
        // Unlike Remote Config, fetch times are not compared; only the very same container counts
        // as stale.
        if (fetched == null || fetched == activated) {
            return Tasks.forResult(false);
        }
        config.f_3.c.put(fetched);
        return Tasks.forResult(true);
    }
}
