// Stand-in for firebase-auth's FirebaseAuthInvalidCredentialsException (firebase-auth is served by no registry).
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
