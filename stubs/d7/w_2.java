package d7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play Core's main-thread task executor (not served), under the renamed name the code
 * calls (h9.d_2.a): runs each task on the main looper.
 */
public final class w_2 implements Executor {
    @Override
    public void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
