/*
 * Carries DiscountBottomSheet's injection method for the fragment component;
 * EighthFragmentInjector extends it and declares nothing else.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.DiscountBottomSheet;

/**
 * Entry point on the FragmentComponent that injects DiscountBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = DiscountBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscountBottomSheetEntryPoint {
  void inject(DiscountBottomSheet discountBottomSheet);
}
