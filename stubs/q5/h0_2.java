package q5;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbte;

import x5.b_2;

/**
 * Stand-in for Google Mobile Ads' internal native ad loader builder (not served), under the
 * renamed name the code calls: zzk adds the native ad listener, zze builds the loader.
 */
public final class h0_2 {
    private b_2.c_2 listener = new a3_2();

    h0_2() {
    }

    public void zzk(zzbte listener) throws RemoteException {
        this.listener = listener;
    }

    public z2_2 zze() throws RemoteException {
        return new z2_2(listener);
    }
}
