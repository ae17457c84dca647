package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects DiamondFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondFragment_GeneratedInjector {
  void injectDiamondFragment(DiamondFragment diamondFragment);
}
