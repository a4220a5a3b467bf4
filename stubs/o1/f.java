package o1;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for Play Core's ReviewManager (not served), under the renamed name the code calls: p is
 * the handler review results arrive on. There is no store to ask, so every review flow is a no-op
 * that completes without showing anything.
 */
public final class f {
    public final Handler p = new Handler(Looper.getMainLooper());

    public h9.k_2<ReviewInfo> requestReviewFlow() {
        h9.i_2<ReviewInfo> source = new h9.i_2<>();
        source.setResult(new ReviewInfo(null, true));
        return source.a;
    }
}
