package app.di;

import http.HttpCache;

import injection.Preconditions2;
import injection.ProviderModule;

import android.content.Context;

public abstract class HttpCacheProvider implements ProviderModule {
    /**
     * The cast throws ClassCastException if the module's result is not an HttpCache.
     */
    public static HttpCache provideHttpCache(NetworkModule networkModule, Context context) {
        return (HttpCache) Preconditions2.checkNotNull(networkModule.provideAuthInterceptor(context));
    }
}
