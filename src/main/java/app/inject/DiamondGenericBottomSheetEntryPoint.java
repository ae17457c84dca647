/*
 * Declares how the fragment component injects DiamondGenericBottomSheet; FifthFragmentInjector
 * extends this interface unchanged.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.DiamondGenericBottomSheet;

/**
 * Entry point on the FragmentComponent that injects DiamondGenericBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiamondGenericBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiamondGenericBottomSheetEntryPoint {
  void inject(DiamondGenericBottomSheet diamondGenericBottomSheet);
}
