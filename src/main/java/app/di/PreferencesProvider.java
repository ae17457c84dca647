/*
 * Returns the SharedPreferences that AppModule.provideSessionPreferences opens for a Context,
 * throwing NullPointerException if it returns null.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PreferencesProvider implements Factory {
    public static SharedPreferences providePreferences(AppModule appModule, Context context) {
        return (SharedPreferences) Preconditions.checkNotNull(appModule.provideSessionPreferences(context));
    }
}
