// Stand-in for firebase-functions' FirebaseFunctions (firebase-functions is served by no registry):
// callables are answered in process by the handler classes in
// com.google.firebase.functions.handlers (the app's server side, replaced in process).
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();

    final FirebaseApp app;

    private FirebaseFunctions(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFunctions getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFunctions getInstance(FirebaseApp app) {
        FirebaseFunctions functions = INSTANCES.get(app.getName());
        if (functions == null || functions.app != app) {
            functions = new FirebaseFunctions(app);
            INSTANCES.put(app.getName(), functions);
        }
        return functions;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }
}
