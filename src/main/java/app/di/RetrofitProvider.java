package app.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RetrofitProvider implements Factory {
    /**
     * Needs the OkHttpClient to exist first, and the cast fails on any other type.
     */
    public static Retrofit provideRetrofit(NetworkModule networkModule, OkHttpClient httpClient) {
        return (Retrofit) Preconditions.checkNotNull(networkModule.provideRetrofit(httpClient));
    }
}
