package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects PlaybackFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = PlaybackFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaybackFragmentInjector {
  void injectPlaybackFragment(PlaybackFragment playbackFragment);
}
