package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.NameBottomSheet;

/**
 * Entry point on the FragmentComponent that injects NameBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = NameBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NameBottomSheetEntryPoint {
  void inject(NameBottomSheet nameBottomSheet);
}
