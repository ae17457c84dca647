/*
 * Each injectMembers call asks every provider for a value and assigns it to the matching field;
 * the providers decide whether that value is shared or new.
 */
package me.valnerix.noteit.presentation.fragment.base;

import app.prefs.FeatureFlags;
import app.prefs.SessionPreferences;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

/**
 * Fills BaseDrawingFragment's injected fields: the base support fragment's mixPanel first, then its
 * own two. The injectors of the drawing screens call the static setters directly.
 */
public final class BaseDrawingFragment_MembersInjector implements MembersInjector<BaseDrawingFragment> {
  /**
   * Feeds the superclass's mixPanel field, which is written through the superclass's own injector.
   */
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<SessionPreferences> userPreferencesProvider;

  public BaseDrawingFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<SessionPreferences> userPreferencesProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Factory form of the constructor; the provider order matches the order in which injectMembers
   * writes the fields.
   */
  public static MembersInjector<BaseDrawingFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<SessionPreferences> userPreferencesProvider) {
    return new BaseDrawingFragment_MembersInjector(mixPanelProvider, featureFlagsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseDrawingFragment instance) {
    // The superclass field is filled before the subclass's two.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The setter writes the field directly, which works because a Kotlin lateinit property exposes
   * its backing field with the property's visibility.
   */
  @InjectedFieldSignature("me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment.featureFlags")
  public static void injectFeatureFlags(BaseDrawingFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * Same pattern for the SessionPreferences field, which the Kotlin class names userPreferences.
   */
  @InjectedFieldSignature("me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment.userPreferences")
  public static void injectUserPreferences(BaseDrawingFragment instance,
      SessionPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
