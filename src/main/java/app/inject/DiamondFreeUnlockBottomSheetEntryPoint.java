/*
 * Exposes injection of DiamondFreeUnlockBottomSheet on the fragment component;
 * FourthFragmentInjector extends it with no members of its own.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet;

/**
 * Entry point on the FragmentComponent that injects DiamondFreeUnlockBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondFreeUnlockBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondFreeUnlockBottomSheetEntryPoint {
  void inject(DiamondFreeUnlockBottomSheet diamondFreeUnlockBottomSheet);
}
