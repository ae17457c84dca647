/*
 * Adds DiamondThemeBottomSheet's injection method to the fragment component;
 * SeventhFragmentInjector extends it without further members.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.DiamondThemeBottomSheet;

/**
 * Entry point on the FragmentComponent that injects DiamondThemeBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondThemeBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondThemeBottomSheetEntryPoint {
  void inject(DiamondThemeBottomSheet diamondThemeBottomSheet);
}
