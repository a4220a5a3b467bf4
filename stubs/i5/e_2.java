package i5;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdLoader (not served), under the renamed name the code calls:
 * a(request) is loadAd.
 */
public final class e_2 {
    private final q5.z2_2 loader;

    public e_2(Context context, q5.z2_2 loader) {
        this.loader = loader;
    }

    /** Loads one ad for the request. */
    public void a(f request) {
        loader.loadAd(request);
    }
}
