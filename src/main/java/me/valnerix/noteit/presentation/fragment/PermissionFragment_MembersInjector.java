/*
 * Sets a PermissionFragment's two injected fields: the analytics client through the base support
 * fragment's injector, and the feature flags on the fragment itself. Providers are only stored at
 * construction and are read once per injectMembers call.
 */
package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class PermissionFragment_MembersInjector implements MembersInjector<PermissionFragment> {
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public PermissionFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<PermissionFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new PermissionFragment_MembersInjector(mixPanelProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(PermissionFragment instance) {
    // The inherited analytics field is filled before this fragment's own flags field, and each
    // value is fetched just before it is assigned.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Static setter usable alone; it writes the non-private field directly and stores null
   * unchecked.
   */
  public static void injectFeatureFlags(PermissionFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
