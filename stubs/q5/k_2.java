package q5;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpo;

/**
 * Stand-in for Google Mobile Ads' internal call that makes a native ad loader builder (not
 * served), under the renamed name the code calls: d(context, false) gives a new q5.h0_2.
 */
public final class k_2 {
    public k_2(o client, Context context, String adUnitId, zzbpo adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new h0_2();
    }
}
