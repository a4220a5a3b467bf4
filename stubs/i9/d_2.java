package i9;

/**
 * Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener (UMP, not served), under the
 * renamed name the code calls: f() is onConsentInfoUpdateSuccess.
 */
public interface d_2 {
    void f();
}
