/*
 * Fills the two injected fields of a MyPartnersFragment. The analytics client is set through the
 * shared base-fragment injector, and the avatar mapper is set on the fragment's own field. The
 * constructor and create only store providers. Values are fetched from them only when
 * injectMembers runs, once per call.
 */
package me.valnerix.noteit.presentation.fragment;

import app.mapper.AvatarMapper;

import dagger.MembersInjector;

import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class MyPartnersFragment_MembersInjector implements MembersInjector<MyPartnersFragment> {
  private final Provider<MixpanelAPI> mixPanelProvider;

  private final Provider<AvatarMapper> profileDataMapperProvider;

  public MyPartnersFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider,
      Provider<AvatarMapper> profileDataMapperProvider) {
    this.mixPanelProvider = mixPanelProvider;
    this.profileDataMapperProvider = profileDataMapperProvider;
  }

  public static MembersInjector<MyPartnersFragment> create(Provider<MixpanelAPI> mixPanelProvider,
      Provider<AvatarMapper> profileDataMapperProvider) {
    return new MyPartnersFragment_MembersInjector(mixPanelProvider, profileDataMapperProvider);
  }

  @Override
  public void injectMembers(MyPartnersFragment instance) {
    // Fields are set from the base class down: first the inherited analytics field, then this
    // fragment's mapper, each fetched right before it is assigned.
    BaseSupportFragment_MembersInjector.injectMixPanel(instance, mixPanelProvider.get());
    injectProfileDataMapper(instance, profileDataMapperProvider.get());
  }

  /**
   * This static setter can set the mapper field alone. It writes the field directly, so that field
   * must not be private, and a null value is stored unchecked.
   */
  public static void injectProfileDataMapper(MyPartnersFragment instance,
      AvatarMapper profileDataMapper) {
    instance.profileDataMapper = profileDataMapper;
  }
}
