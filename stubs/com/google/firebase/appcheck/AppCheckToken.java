// Stand-in for firebase-appcheck's AppCheckToken (firebase-appcheck is served by no registry).
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String getToken();

    public abstract long getExpireTimeMillis();
}
