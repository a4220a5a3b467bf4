package t5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (not served), under the renamed name the code
 * calls: every load gives a blank interstitial, and showing it shows nothing.
 */
public final class a_2 {
    private com.google.android.gms.ads.FullScreenContentCallback callback;

    private a_2() {
    }

    public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Hands a blank interstitial to the callback on the main looper. */
    public static void load(Context context, String adUnitId, i5.f request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new a_2()));
    }

    /** Shows nothing (the stand-in ad has no content) and tells the callback it was shown. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
