/*
 * Sets the Mixpanel field on a BaseSupportFragment. injectMembers asks the provider for a value on
 * each call and hands it to injectMixPanel. injectMixPanel is static, so other injectors can call
 * it with a value they already hold.
 */
package me.valnerix.noteit.presentation.base;

import androidx.databinding.ViewDataBinding;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills BaseSupportFragment's injected field. The injectors of its subclasses call
 * injectMixPanel before setting their own fields.
 */
@QualifierMetadata
public final class BaseSupportFragment_MembersInjector<T extends ViewDataBinding> implements MembersInjector<BaseSupportFragment<T>> {
  private final Provider<MixpanelAPI> mixPanelProvider;

  public BaseSupportFragment_MembersInjector(Provider<MixpanelAPI> mixPanelProvider) {
    this.mixPanelProvider = mixPanelProvider;
  }

  public static <T extends ViewDataBinding> MembersInjector<BaseSupportFragment<T>> create(
      Provider<MixpanelAPI> mixPanelProvider) {
    return new BaseSupportFragment_MembersInjector<T>(mixPanelProvider);
  }

  @Override
  public void injectMembers(BaseSupportFragment<T> instance) {
    // The value comes from the provider at injection time, not when the injector is built.
    injectMixPanel(instance, mixPanelProvider.get());
  }

  @InjectedFieldSignature("me.valnerix.noteit.presentation.base.BaseSupportFragment.mixPanel")
  public static <T extends ViewDataBinding> void injectMixPanel(BaseSupportFragment<T> instance,
      MixpanelAPI mixPanel) {
    // Writes the field directly, so mixPanel must not be private, and any earlier value is
    // overwritten.
    instance.mixPanel = mixPanel;
  }
}
