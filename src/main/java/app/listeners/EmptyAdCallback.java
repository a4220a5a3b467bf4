/*
 * Initialization-complete listener for Google Mobile Ads whose callback does nothing, for calls
 * that require a listener.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyAdCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
