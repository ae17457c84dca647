/*
 * Fills a VideoShareFragment's injected fields from three providers: the inherited analytics field
 * first, then the video speed manager and the feature flags. Each injection calls get once on
 * every provider, so each provider's scoping decides whether instances are shared.
 */
package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import app.video.VideoSpeedManager;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class VideoShareFragment_MembersInjector implements MembersInjector {
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<VideoSpeedManager> videoSpeedManagerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public VideoShareFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<VideoSpeedManager> videoSpeedManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.videoSpeedManagerProvider = videoSpeedManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<VideoSpeedManager> videoSpeedManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new VideoShareFragment_MembersInjector(mixPanelProvider, videoSpeedManagerProvider, featureFlagsProvider);
  }

  public void injectMembers(Object instance) {
    // Throws ClassCastException if the instance is not a VideoShareFragment.
    injectMembers((VideoShareFragment) instance);
  }

  public void injectMembers(VideoShareFragment instance) {
    // The inherited analytics field is set through the base class's static injector before this
    // class's own two fields.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectVideoSpeedManager(instance, videoSpeedManagerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  public static void injectVideoSpeedManager(VideoShareFragment instance,
      VideoSpeedManager videoSpeedManager) {
    // Assigns the field directly, so the field must stay visible in this package; it can also be
    // called alone to inject just this field.
    instance.videoSpeedManager = videoSpeedManager;
  }

  public static void injectFeatureFlags(VideoShareFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
