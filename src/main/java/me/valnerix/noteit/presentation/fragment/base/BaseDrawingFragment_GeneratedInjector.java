/*
 * A Hilt entry point on the fragment component; Hilt_BaseDrawingFragment.inject casts its
 * generated component to this type and calls it.
 */
package me.valnerix.noteit.presentation.fragment.base;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects BaseDrawingFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = BaseDrawingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseDrawingFragment_GeneratedInjector {
  /**
   * Runs once per instance, because the caller's injected flag stops the second onAttach overload
   * from repeating it.
   */
  void injectBaseDrawingFragment(BaseDrawingFragment baseDrawingFragment);
}
