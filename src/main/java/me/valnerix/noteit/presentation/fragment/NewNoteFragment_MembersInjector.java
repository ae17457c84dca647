/*
 * The constructor and create only keep the five providers; nothing is resolved until injectMembers
 * runs. Each injection then calls get() on every provider once and passes the result to a static
 * setter. Any setter can also be called by itself to set just one field.
 */
package me.valnerix.noteit.presentation.fragment;

import app.prefs.FeatureFlags;

import app.prefs.SessionPreferences;

import app.video.VideoCriteriaVerifier;

import app.widget.CacheManager;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

import me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment_MembersInjector;

/**
 * Injects five dependencies into a NewNoteFragment. One goes through the base support fragment's injector, two through the
 * base drawing fragment's injector, and two into NewNoteFragment's own fields.
 */
public final class NewNoteFragment_MembersInjector implements MembersInjector<NewNoteFragment> {
  /**
   * Providers are held instead of values, so each injection looks the dependency up again and the
   * binding's scope decides whether instances are shared.
   */
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<SessionPreferences> userPreferencesProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<VideoCriteriaVerifier> videoCriteriaVerifierProvider;

  /**
   * Only stores the providers; building the injector creates no dependency objects.
   */
  public NewNoteFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<SessionPreferences> userPreferencesProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<VideoCriteriaVerifier> videoCriteriaVerifierProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.videoCriteriaVerifierProvider = videoCriteriaVerifierProvider;
  }

  public static MembersInjector<NewNoteFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<SessionPreferences> userPreferencesProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<VideoCriteriaVerifier> videoCriteriaVerifierProvider) {
    return new NewNoteFragment_MembersInjector(mixPanelProvider, featureFlagsProvider, userPreferencesProvider, cacheManagerProvider, videoCriteriaVerifierProvider);
  }

  @Override
  public void injectMembers(NewNoteFragment instance) {
    // Order runs from the topmost base class down: analytics first, then the drawing base's flags
    // and session preferences, then this fragment's cache manager and video verifier. Each get()
    // happens right before its assignment.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    BaseDrawingFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseDrawingFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectVideoCriteriaVerifier(instance, videoCriteriaVerifierProvider.get());
  }

  /**
   * Assigns the package-visible field directly with no null check, so a null from the provider is
   * stored as is; the video verifier setter below does the same.
   */
  public static void injectCacheManager(NewNoteFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectVideoCriteriaVerifier(NewNoteFragment instance,
      VideoCriteriaVerifier videoCriteriaVerifier) {
    instance.videoCriteriaVerifier = videoCriteriaVerifier;
  }
}
