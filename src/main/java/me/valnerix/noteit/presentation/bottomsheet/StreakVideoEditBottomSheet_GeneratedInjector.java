/*
 * Declares the entry point, installed in FragmentComponent, through which the fragment component
 * injects the members of a StreakVideoEditBottomSheet.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects StreakVideoEditBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = StreakVideoEditBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StreakVideoEditBottomSheet_GeneratedInjector {
  /**
   * Hilt_UnlinkBottomSheet.inject calls its own injector this way, casting the generated component
   * and passing the sheet itself.
   */
  void injectStreakVideoEditBottomSheet(StreakVideoEditBottomSheet streakVideoEditBottomSheet);
}
