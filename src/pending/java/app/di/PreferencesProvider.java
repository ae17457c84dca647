package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class PreferencesProvider implements ProviderModule {
    public static SharedPreferences providePreferences(AppModule appModule, Context context) {
        // Shares the SharedPreferences type with two other providers, so each needs its own
        // binding key.
        return (SharedPreferences) Preconditions2.checkNotNull(appModule.provideSessionPreferences(context));
    }
}
