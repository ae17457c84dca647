/*
 * Exposes the fragment component's injection of GetRepairsBottomSheet; TwelfthFragmentInjector
 * extends it without members of its own.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.GetRepairsBottomSheet;

/**
 * Entry point on the FragmentComponent that injects GetRepairsBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = GetRepairsBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GetRepairsBottomSheetEntryPoint {
  void inject(GetRepairsBottomSheet getRepairsBottomSheet);
}
