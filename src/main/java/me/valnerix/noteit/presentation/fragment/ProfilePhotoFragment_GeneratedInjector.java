/*
 * Hilt entry point, installed in the fragment component, that the component uses to inject a
 * ProfilePhotoFragment; OriginatingElement links it to that fragment.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfilePhotoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfilePhotoFragment_GeneratedInjector {
  void injectProfilePhotoFragment(ProfilePhotoFragment profilePhotoFragment);
}
