// Stand-in for firebase-auth's GoogleAuthProvider (firebase-auth is served by no registry). The id
// token is read, not verified: a JWT gives its "sub" and "email" claims, any other string is taken
// as the Google account id.
package com.google.firebase.auth;

import android.util.Base64;
import org.json.JSONObject;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        String token = idToken != null ? idToken : accessToken;
        String subject = token;
        String email = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(
                        Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
                subject = claims.optString("sub", token);
                email = claims.has("email") ? claims.getString("email") : null;
            } catch (Exception notJwt) {
                subject = token;
            }
        }
        return new GoogleAuthCredential(subject, email);
    }

    static final class GoogleAuthCredential extends AuthCredential {
        final String googleId;
        final String email;

        GoogleAuthCredential(String googleId, String email) {
            this.googleId = googleId;
            this.email = email;
        }
    }
}
