package app.listeners;

import android.widget.Toast;

import com.ads.earning.activities.MainActivity;

import app.auth.SettingsStore;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * kind selects the handling, and target must match it.
 */
public final class MainResultCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Object target;

    public MainResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Kind 0 shows a short toast with the error message, and a null error shows nothing. Any
        // other kind forwards to a SettingsStore.Callback target.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                if (formError != null) {
                    Toast.makeText(mainActivity, formError.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                ((SettingsStore.Callback) this.target).onConsentGatheringComplete(formError);
                return;
        }
    }
}
