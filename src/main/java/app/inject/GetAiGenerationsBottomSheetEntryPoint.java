/*
 * Declares injection of GetAiGenerationsBottomSheet on the fragment component;
 * EleventhFragmentInjector extends this interface and adds nothing to it.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.GetAiGenerationsBottomSheet;

/**
 * Entry point on the FragmentComponent that injects GetAiGenerationsBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = GetAiGenerationsBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GetAiGenerationsBottomSheetEntryPoint {
  void inject(GetAiGenerationsBottomSheet getAiGenerationsBottomSheet);
}
