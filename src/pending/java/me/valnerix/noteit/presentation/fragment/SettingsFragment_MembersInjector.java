package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import dagger.MembersInjector;

import state.FriendsState;

import d6.g_2;

import javax.inject.Provider;

/**
 * Sets two dependencies on a SettingsFragment. It holds only providers and keeps no per-fragment
 * state.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<g_2> mixPanelProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public SettingsFragment_MembersInjector(Provider<g_2> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<g_2> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new SettingsFragment_MembersInjector(mixPanelProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    FriendsState.injectMixPanel(instance, mixPanelProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Direct field write, so featureFlags must stay non-private. A null value is stored as is.
   */
  public static void injectFeatureFlags(SettingsFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
