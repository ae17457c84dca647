package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.events.ErrorEvents;

import app.prefs.FeatureFlags;
import app.prefs.UserPreferences;
import app.widget.SessionManager;

import tracking.MixPanel;

import me.valnerix.noteit.data.billing.BillingDataSource;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class BillingDataSourceProvider implements ProviderModule {
    /**
     * All seven dependencies are forwarded unchanged to the module in the same order. Changing the
     * module's parameter order must be matched here, or same-typed arguments could be swapped
     * silently.
     */
    public static BillingDataSource provideBillingDataSource(AppModule appModule, Context context, SessionManager sessionManager, MixPanel mixPanel, SharedPreferences sharedPreferences, UserPreferences userPreferences, FeatureFlags featureFlags, ErrorEvents errorEvents) {
        return (BillingDataSource) Preconditions2.checkNotNull(appModule.provideBillingDataSource(context, sessionManager, mixPanel, sharedPreferences, userPreferences, featureFlags, errorEvents));
    }
}
