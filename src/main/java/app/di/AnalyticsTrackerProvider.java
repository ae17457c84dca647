/*
 * Static Dagger provider that returns AppModule.provideErrorReporter() as a CrashLogger, throwing
 * NullPointerException when the module returns null.
 */
package app.di;

import app.analytics.CrashLogger;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AnalyticsTrackerProvider implements Factory {
    public static CrashLogger provideAnalyticsTracker(AppModule appModule) {
        return (CrashLogger) Preconditions.checkNotNull(appModule.provideErrorReporter());
    }
}
