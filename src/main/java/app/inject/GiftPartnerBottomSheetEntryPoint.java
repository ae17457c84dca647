/*
 * Lets the fragment component inject GiftPartnerBottomSheet; ThirteenthFragmentInjector extends
 * this interface and declares nothing further.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.GiftPartnerBottomSheet;

/**
 * Entry point on the FragmentComponent that injects GiftPartnerBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = GiftPartnerBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GiftPartnerBottomSheetEntryPoint {
  void inject(GiftPartnerBottomSheet giftPartnerBottomSheet);
}
