// Stand-in for firebase-config's FirebaseRemoteConfigInfo (firebase-config is served by no registry).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    int getLastFetchStatus();
}
