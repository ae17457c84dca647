/*
 * Returns AppModule.provideAppName(context) as a String, with Dagger's checkNotNull throwing
 * NullPointerException on a null result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApiKeyProvider implements Factory {
    public static String provideApiKey(AppModule appModule, Context context) {
        return (String) Preconditions.checkNotNull(appModule.provideAppName(context));
    }
}
