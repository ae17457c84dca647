// Stand-in for firebase-auth's FirebaseUser (firebase-auth is served by no registry): an account
// kept in memory by the FirebaseAuth stand-in that created it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    final FirebaseAuth auth;
    final String uid;
    String email;
    String phoneNumber;
    String password;
    String googleId;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Removes the account; when it is the signed-in user, the auth instance is signed out. */
    public Task<Void> delete() {
        return auth.deleteUser(this);
    }
}
