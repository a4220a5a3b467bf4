package e5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import nc.c_2;

/**
 * Stand-in for Remote Config's "fetch done" step (not served), under the renamed name the code
 * calls: drops the fetch result. kind is the renamed step's variant; the code uses 14.
 */
public final class p_2 implements SuccessContinuation<c_2, Void> {
    public p_2(int kind) {
    }

    @Override
    public Task<Void> then(c_2 fetchResult) {
        return Tasks.forResult(null);
    }
}
