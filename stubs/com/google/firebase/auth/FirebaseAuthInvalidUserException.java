// Stand-in for firebase-auth's FirebaseAuthInvalidUserException (firebase-auth is served by no registry).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
