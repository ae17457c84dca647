// Stand-in for firebase-perf's FirebasePerfUrlConnection (firebase-perf is served by no registry):
// no network metrics are collected, so the connection is returned as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
