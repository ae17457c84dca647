/*
 * Sets a ShareFragment's three injected fields. The analytics client goes through the base support
 * fragment's injector; the video speed manager and feature flags are written straight onto the
 * fragment. The constructor and create only keep the providers, and each injectMembers call
 * fetches one value from every provider.
 */
package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import app.video.VideoSpeedManager;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  /**
   * Providers are held instead of instances, so the binding's scope decides whether repeated
   * injections share one object.
   */
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<VideoSpeedManager> videoSpeedManagerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ShareFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<VideoSpeedManager> videoSpeedManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.videoSpeedManagerProvider = videoSpeedManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<ShareFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<VideoSpeedManager> videoSpeedManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ShareFragment_MembersInjector(mixPanelProvider, videoSpeedManagerProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    // Inherited analytics comes first, then the speed manager, then the flags; each get() runs
    // right before its assignment.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectVideoSpeedManager(instance, videoSpeedManagerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Static setter that assigns the non-private field directly, with no null check; the flags
   * setter below works the same way.
   */
  public static void injectVideoSpeedManager(ShareFragment instance,
      VideoSpeedManager videoSpeedManager) {
    instance.videoSpeedManager = videoSpeedManager;
  }

  public static void injectFeatureFlags(ShareFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
