/*
 * Hilt_DiamondNoteitAIBottomSheet.inject() casts its generated fragment component to this
 * interface and calls the method below, so the sheet's fields are injected through it.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects DiamondNoteitAIBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondNoteitAIBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondNoteitAIBottomSheet_GeneratedInjector {
  /**
   * Receives the sheet instance itself. Because the injected flag is set before this call, it runs
   * at most once per instance, even across both onAttach overloads.
   */
  void injectDiamondNoteitAIBottomSheet(DiamondNoteitAIBottomSheet diamondNoteitAIBottomSheet);
}
