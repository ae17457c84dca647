// Stand-in for firebase-appcheck's FirebaseAppCheck (firebase-appcheck is served by no registry):
// hands out the installed provider's token, reusing it while it has not expired.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances are keyed by app name, and one is replaced when a different FirebaseApp object carries
 * that name; installing a factory drops the cached token.
 */
public class FirebaseAppCheck {
    private static final Map<String, FirebaseAppCheck> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private AppCheckProvider provider;
    private AppCheckToken cached;

    private FirebaseAppCheck(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAppCheck getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAppCheck getInstance(FirebaseApp app) {
        FirebaseAppCheck appCheck = INSTANCES.get(app.getName());
        if (appCheck == null || appCheck.app != app) {
            appCheck = new FirebaseAppCheck(app);
            INSTANCES.put(app.getName(), appCheck);
        }
        return appCheck;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        provider = factory.create(app);
        cached = null;
    }

    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        if (provider == null) return Tasks.forException(new FirebaseException("No AppCheckProvider installed."));
        if (!forceRefresh && cached != null && cached.getExpireTimeMillis() > System.currentTimeMillis()) {
            return Tasks.forResult(cached);
        }
        return provider.getToken().addOnSuccessListener(Runnable::run, token -> {
            synchronized (FirebaseAppCheck.this) {
                cached = token;
            }
        });
    }
}
