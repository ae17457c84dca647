package app.di;

import android.content.Context;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ApiKeyProvider implements ProviderModule {
    /**
     * Needs a Context. The cast fails if the module's result is not a String.
     */
    public static String provideApiKey(AppModule appModule, Context context) {
        return (String) Preconditions2.checkNotNull(appModule.provideAppName(context));
    }
}
