package i9;

/**
 * Stand-in for the consent SDK's ConsentForm (UMP, not served), under the renamed name the code
 * calls; only its dismissed listener is used.
 */
public interface b_2 {
    /** OnConsentFormDismissedListener: a(error) runs when the form closes; error is null on success. */
    interface a_2 {
        void a(f formError);
    }
}
