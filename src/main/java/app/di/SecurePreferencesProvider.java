/*
 * Returns the SharedPreferences from AppModule.provideDefaultPreferences(context); a null result
 * makes checkNotNull throw NullPointerException.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SecurePreferencesProvider implements Factory {
    public static SharedPreferences provideSecurePreferences(AppModule appModule, Context context) {
        return (SharedPreferences) Preconditions.checkNotNull(appModule.provideDefaultPreferences(context));
    }
}
