// Part of the firebase-functions stand-in (firebase-functions is served by no registry): one
// callable function of the app's server, answered in process.
package com.google.firebase.functions.handlers;

import com.google.firebase.FirebaseApp;

public interface CallableHandler {
    /**
     * data is the request in JSON types (Map, List, String, Integer/Long/Double, Boolean, null);
     * the reply must be in the same types. A FirebaseFunctionsException thrown here reaches the caller.
     */
    Object call(Context context, Object data) throws Exception;

    final class Context {
        /** The app whose Firestore, Storage and Auth stand-ins the handler works on. */
        public final FirebaseApp app;
        /** The signed-in caller's uid, or null for an unauthenticated call. */
        public final String authUid;

        public Context(FirebaseApp app, String authUid) {
            this.app = app;
            this.authUid = authUid;
        }
    }
}
