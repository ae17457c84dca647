// Stand-in for firebase-appcheck's AppCheckProvider (firebase-appcheck is served by no registry).
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;

public interface AppCheckProvider {
    Task<AppCheckToken> getToken();
}
