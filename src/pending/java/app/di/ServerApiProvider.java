package app.di;

import dispatch.AppDispatcher;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ServerApiProvider implements ProviderModule {
    /**
     * Takes no inputs. The cast fails unless the result is an AppDispatcher.
     */
    public static AppDispatcher provideServerApi(AppModule appModule) {
        return (AppDispatcher) Preconditions2.checkNotNull(appModule.provideLoggerFactory());
    }
}
