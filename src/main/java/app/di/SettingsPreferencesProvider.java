/*
 * Returns the SharedPreferences that AppModule.provideUserPreferences opens for a Context,
 * throwing NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SettingsPreferencesProvider implements Factory {
    public static SharedPreferences provideSettingsPreferences(AppModule appModule, Context context) {
        return (SharedPreferences) Preconditions.checkNotNull(appModule.provideUserPreferences(context));
    }
}
