package e9;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Stand-in for Play Core's review-flow result receiver (not served), under the renamed name the
 * code calls: when the review dialog reports back, the flow's task completes.
 */
public final class c_2 extends ResultReceiver {
    private final h9.i_2<?> source;

    public c_2(Handler handler, h9.i_2<?> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
