/*
 * Gives the fragment component the injection method for FriendOptionsBottomSheet;
 * TenthFragmentInjector extends it and adds no members.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.FriendOptionsBottomSheet;

/**
 * Entry point on the FragmentComponent that injects FriendOptionsBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = FriendOptionsBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FriendOptionsBottomSheetEntryPoint {
  void inject(FriendOptionsBottomSheet friendOptionsBottomSheet);
}
