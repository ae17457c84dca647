// Stand-in for firebase-auth's AuthCredential (firebase-auth is served by no registry): the base of
// the credentials FirebaseAuth.signInWithCredential accepts.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
