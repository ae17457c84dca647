/*
 * Builds a BillingViewModel from six dependencies: the store purchase and profile repositories,
 * user preferences, error events, feature flags and the billing data source.
 */
package app.viewmodel.factories;

import app.notes.StorePurchaseRepository;
import app.notes.ProfileRepositoryImpl;
import app.prefs.UserPreferences;
import analytics.events.ErrorEvents;
import app.prefs.FeatureFlags;

import me.valnerix.noteit.data.billing.BillingDataSource;
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel;

import dagger.internal.Factory;

public abstract class BillingViewModelFactory implements Factory {
  public static BillingViewModel createBillingViewModel(final StorePurchaseRepository purchaseRepository,
      final ProfileRepositoryImpl profileRepository, final UserPreferences userPrefs,
      final ErrorEvents errorEvents, final FeatureFlags featureFlags, final BillingDataSource dataSource) {
    // Arguments pass through unchanged in parameter order, so this call must change with the
    // constructor; each call makes a new instance.
    return new BillingViewModel(purchaseRepository, profileRepository, userPrefs, errorEvents, featureFlags, dataSource);
  }
}
