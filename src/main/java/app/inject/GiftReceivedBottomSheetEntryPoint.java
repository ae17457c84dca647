/*
 * Adds GiftReceivedBottomSheet's injection method to the fragment component;
 * FourteenthFragmentInjector extends it unchanged.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.GiftReceivedBottomSheet;

/**
 * Entry point on the FragmentComponent that injects GiftReceivedBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = GiftReceivedBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GiftReceivedBottomSheetEntryPoint {
  void inject(GiftReceivedBottomSheet giftReceivedBottomSheet);
}
