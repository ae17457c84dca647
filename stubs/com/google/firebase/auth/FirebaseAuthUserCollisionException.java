// Stand-in for firebase-auth's FirebaseAuthUserCollisionException (firebase-auth is served by no registry).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
