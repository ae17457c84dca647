/*
 * Lets the fragment component inject ColorSelectorBottomSheet; InvitationAction extends this
 * interface without adding members, so implementing one covers both.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.ColorSelectorBottomSheet;

/**
 * Entry point on the FragmentComponent that injects ColorSelectorBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = ColorSelectorBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ColorSelectorBottomSheetEntryPoint {
  void inject(ColorSelectorBottomSheet colorSelectorBottomSheet);
}
