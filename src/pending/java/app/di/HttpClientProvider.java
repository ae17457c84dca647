package app.di;

import http.HttpCache;
import http.HttpClient;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class HttpClientProvider implements ProviderModule {
    /**
     * Needs the HttpCache built first, and the cast fails on any other type.
     */
    public static HttpClient provideHttpClient(NetworkModule networkModule, HttpCache httpCache) {
        return (HttpClient) Preconditions2.checkNotNull(networkModule.provideOkHttpClient(httpCache));
    }
}
