/*
 * Lets the fragment component inject FirstNoteBottomSheet; NinthFragmentInjector extends this
 * interface without adding any member.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.FirstNoteBottomSheet;

/**
 * Entry point on the FragmentComponent that injects FirstNoteBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = FirstNoteBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FirstNoteBottomSheetEntryPoint {
  void inject(FirstNoteBottomSheet firstNoteBottomSheet);
}
