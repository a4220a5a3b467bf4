package i9;

/**
 * Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener (UMP, not served), under the
 * renamed name the code calls: f(error) is onConsentInfoUpdateFailure.
 */
public interface c_2 {
    void f(f error);
}
