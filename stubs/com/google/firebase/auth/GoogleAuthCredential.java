package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's Google credential (not served): the id token and access token that
 * Google sign-in handed over.
 */
public final class GoogleAuthCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
