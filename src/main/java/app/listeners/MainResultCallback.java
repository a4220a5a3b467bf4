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

    public MainResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 shows a short toast with the error message, and a null error shows nothing. Any
        // other kind forwards to a SettingsStore.Callback target.
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                int i2 = MainActivity.DEFAULT_TAB_POSITION;
                mainActivity.getClass();
                if (formError != null) {
                    Toast.makeText(mainActivity, formError.message, 0).show();
                    return;
                }
                return;
            default:
                ((SettingsStore.Callback) obj).onConsentGatheringComplete(formError);
                return;
        }
    }
}
