/*
 * Hilt installs this interface in the fragment component and records NameBannerFragment as the
 * class it was generated for, so that component can inject the fragment.
 */
package me.valnerix.noteit.presentation.fragment.container;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects NameBannerFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = NameBannerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NameBannerFragment_GeneratedInjector {
  /**
   * Fills the passed fragment's injected members from the bindings the fragment component
   * provides.
   */
  void injectNameBannerFragment(NameBannerFragment nameBannerFragment);
}
