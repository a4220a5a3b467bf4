package y9;

/**
 * Stand-in for Firebase Auth's Google credential (not served): the id token and access token that
 * Google sign-in handed over.
 */
public final class j_2 {
    public final String idToken;
    public final String accessToken;

    public j_2(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
