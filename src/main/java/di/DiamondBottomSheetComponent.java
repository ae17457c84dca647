/*
 * @InstallIn puts this interface on Hilt's fragment-scoped component, and @OriginatingElement ties
 * it to DiamondBottomSheet, so each DiamondBottomSheet can have its dependencies filled in through
 * that component.
 */
package di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.DiamondBottomSheet;

/**
 * Entry point on the FragmentComponent that injects DiamondBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondBottomSheetComponent {
  void injectDiamondBottomSheet(DiamondBottomSheet diamondBottomSheet);
}
