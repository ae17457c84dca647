package app.di;

import http.HttpClient;

import retrofit2.Retrofit;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class RetrofitProvider implements ProviderModule {
    /**
     * Needs the HttpClient to exist first, and the cast fails on any other type.
     */
    public static Retrofit provideRetrofit(NetworkModule networkModule, HttpClient httpClient) {
        return (Retrofit) Preconditions2.checkNotNull(networkModule.provideRetrofit(httpClient));
    }
}
