/*
 * Fills a TimelineFragment's three injected fields. The analytics client is set through the base
 * support fragment's injector, and the cache manager and feature flags are written to the
 * fragment's own fields. Providers are stored unresolved, and each injectMembers call reads every
 * provider once.
 */
package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import app.widget.CacheManager;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<MixpanelAPI> mixPanelProvider;

  /**
   * Held as a provider so each injection asks the binding again, and its scope decides whether
   * fragments share one cache manager.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public TimelineFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<TimelineFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new TimelineFragment_MembersInjector(mixPanelProvider, cacheManagerProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // Base class analytics comes first, then cache manager, then flags; each value is fetched
    // immediately before it is assigned.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Static setter that writes the non-private field directly, storing null unchecked; the flags
   * setter below works the same way.
   */
  public static void injectCacheManager(TimelineFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectFeatureFlags(TimelineFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
