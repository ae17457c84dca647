/*
 * Fills a SettingsFragment's two injected fields. The analytics client goes through the base
 * support fragment's injector, and the feature flags go on the fragment's own field. Providers are
 * kept unresolved until injectMembers, which reads each one once per call.
 */
package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public SettingsFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new SettingsFragment_MembersInjector(mixPanelProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The base class field is set first, then this class's flags, each value fetched right before
    // it is assigned.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Static setter that writes the non-private field directly, storing a null value without a
   * check.
   */
  public static void injectFeatureFlags(SettingsFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
