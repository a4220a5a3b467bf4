package q5;

import android.os.Handler;
import android.os.Looper;

import x5.b_2;

/**
 * Stand-in for Google Mobile Ads' internal native ad loader (not served), under the renamed name
 * the code calls: every request loads a blank native ad and hands it to the listener.
 */
public final class z2_2 {
    private final b_2.c_2 listener;

    public z2_2(b_2.c_2 listener) {
        this.listener = listener;
    }

    /** Hands a blank native ad to the listener on the main looper. */
    public void loadAd(i5.f request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new b_2()));
    }
}
