package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects EditVideoFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = EditVideoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditVideoFragmentComponent {
  void injectEditVideoFragment(EditVideoFragment editVideoFragment);
}
