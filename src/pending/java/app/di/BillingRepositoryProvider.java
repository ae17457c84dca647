package app.di;

import android.content.SharedPreferences;

import app.prefs.UserPreferences;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class BillingRepositoryProvider implements ProviderModule {
    /**
     * Needs SharedPreferences built first. The cast fails unless the result is UserPreferences.
     */
    public static UserPreferences provideBillingRepository(AppModule appModule, SharedPreferences sharedPreferences) {
        return (UserPreferences) Preconditions2.checkNotNull(appModule.provideSimplePreferences(sharedPreferences));
    }
}
