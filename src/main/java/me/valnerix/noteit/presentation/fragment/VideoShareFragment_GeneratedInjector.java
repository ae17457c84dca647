/*
 * Entry-point interface installed in the fragment component. Calling injectVideoShareFragment on
 * that component fills the given fragment's injected fields.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoShareFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoShareFragment_GeneratedInjector {
  void injectVideoShareFragment(VideoShareFragment videoShareFragment);
}
