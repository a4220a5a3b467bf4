package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth (not served): signs in whoever Google sign-in handed over. The uid is
 * the id token's "sub" claim when the token is a JWT, otherwise a stable hash of the token.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private String uid;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Done at once; it fails only when the credential holds no id token. */
    public Task<Object> signInWithCredential(GoogleAuthCredential credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential holds no id token"));
        }
        uid = uidOf(credential.idToken);
        // Completes with the uid string, where Firebase completes with an AuthResult after a
        // server round trip.
        return Tasks.forResult(uid);
    }

    /** The signed-in user's uid, or null. */
    public String getUid() {
        return uid;
    }

    private static String uidOf(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                String sub = new JSONObject(payload).optString("sub");
                if (!sub.isEmpty()) {
                    return sub;
                }
            } catch (IllegalArgumentException | JSONException e) {
                // Not a JWT: hashed below.
            }
        }
        return UUID.nameUUIDFromBytes(idToken.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
