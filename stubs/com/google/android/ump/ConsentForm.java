package com.google.android.ump;

/**
 * Stand-in for the consent SDK's ConsentForm (UMP, not served); only its dismissed listener is
 * used.
 */
public interface ConsentForm {
    /** onConsentFormDismissed(error) runs when the form closes; error is null on success. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
