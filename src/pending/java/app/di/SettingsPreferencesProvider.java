package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class SettingsPreferencesProvider implements ProviderModule {
    /**
     * One of three SharedPreferences providers, so callers must pick the right binding.
     */
    public static SharedPreferences provideSettingsPreferences(AppModule appModule, Context context) {
        return (SharedPreferences) Preconditions2.checkNotNull(appModule.provideUserPreferences(context));
    }
}
