/*
 * Declares the entry point, installed in FragmentComponent, through which the fragment component
 * injects the members of a RoseScreenStreakBottomSheet.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects RoseScreenStreakBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = RoseScreenStreakBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoseScreenStreakBottomSheet_GeneratedInjector {
  /**
   * Hilt_UnlinkBottomSheet.inject calls its own injector this way, casting the generated component
   * and passing the sheet itself.
   */
  void injectRoseScreenStreakBottomSheet(RoseScreenStreakBottomSheet roseScreenStreakBottomSheet);
}
