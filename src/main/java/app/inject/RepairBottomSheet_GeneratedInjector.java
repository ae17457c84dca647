/*
 * Declares RepairBottomSheet's injection on the fragment component; TwentyFirstFragmentInjector
 * extends it without adding members.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet;

/**
 * Entry point on the FragmentComponent that injects RepairBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = RepairBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairBottomSheet_GeneratedInjector {
  void inject(RepairBottomSheet repairBottomSheet);
}
