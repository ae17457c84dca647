package app.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class HttpClientProvider implements Factory {
    /**
     * Needs the Interceptor built first, and the cast fails on any other type.
     */
    public static OkHttpClient provideHttpClient(NetworkModule networkModule, Interceptor httpCache) {
        return (OkHttpClient) Preconditions.checkNotNull(networkModule.provideOkHttpClient(httpCache));
    }
}
