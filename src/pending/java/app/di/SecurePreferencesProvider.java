package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class SecurePreferencesProvider implements ProviderModule {
    public static SharedPreferences provideSecurePreferences(AppModule appModule, Context context) {
        // Same return type as the other preferences providers, so the bindings must stay distinct.
        return (SharedPreferences) Preconditions2.checkNotNull(appModule.provideDefaultPreferences(context));
    }
}
