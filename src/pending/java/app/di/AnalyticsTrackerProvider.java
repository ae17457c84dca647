package app.di;

import app.analytics.CrashLogger;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class AnalyticsTrackerProvider implements ProviderModule {
    /**
     * Takes no inputs. The cast fails unless the result is a CrashLogger.
     */
    public static CrashLogger provideAnalyticsTracker(AppModule appModule) {
        return (CrashLogger) Preconditions2.checkNotNull(appModule.provideErrorReporter());
    }
}
