/*
 * Makes the fragment component able to inject DiamondRepairBottomSheet; SixthFragmentInjector
 * inherits this single method and adds nothing.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.DiamondRepairBottomSheet;

/**
 * Entry point on the FragmentComponent that injects DiamondRepairBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondRepairBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondRepairBottomSheetEntryPoint {
  void inject(DiamondRepairBottomSheet diamondRepairBottomSheet);
}
