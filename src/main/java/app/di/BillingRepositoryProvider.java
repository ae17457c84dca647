/*
 * Wraps AppModule.provideSimplePreferences: given the SharedPreferences from the graph, it returns
 * UserPreferences and throws NullPointerException if the module returns null.
 */
package app.di;

import android.content.SharedPreferences;

import app.prefs.UserPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BillingRepositoryProvider implements Factory {
    public static UserPreferences provideBillingRepository(AppModule appModule, SharedPreferences sharedPreferences) {
        return (UserPreferences) Preconditions.checkNotNull(appModule.provideSimplePreferences(sharedPreferences));
    }
}
