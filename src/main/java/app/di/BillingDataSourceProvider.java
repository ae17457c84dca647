/*
 * Builds the BillingDataSource by passing all seven dependencies, in this order, to
 * AppModule.provideBillingDataSource, then rejects a null result with NullPointerException. Each
 * argument, including the Mixpanel client, the SharedPreferences, the user preferences and the
 * feature flags, must already be built by the graph before this call.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.events.ErrorEvents;

import app.prefs.FeatureFlags;
import app.prefs.UserPreferences;
import app.widget.SessionManager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import me.valnerix.noteit.data.billing.BillingDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BillingDataSourceProvider implements Factory {
    public static BillingDataSource provideBillingDataSource(AppModule appModule, Context context, SessionManager sessionManager, MixpanelAPI mixPanel, SharedPreferences sharedPreferences, UserPreferences userPreferences, FeatureFlags featureFlags, ErrorEvents errorEvents) {
        return (BillingDataSource) Preconditions.checkNotNull(appModule.provideBillingDataSource(context, sessionManager, mixPanel, sharedPreferences, userPreferences, featureFlags, errorEvents));
    }
}
