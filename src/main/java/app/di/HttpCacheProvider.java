package app.di;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

public abstract class HttpCacheProvider implements Factory {
    /**
     * The cast throws ClassCastException if the module's result is not an Interceptor.
     */
    public static Interceptor provideHttpCache(NetworkModule networkModule, Context context) {
        return (Interceptor) Preconditions.checkNotNull(networkModule.provideAuthInterceptor(context));
    }
}
