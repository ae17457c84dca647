/*
 * Carries ProfileBottomSheet's injection method for the fragment component;
 * EighteenthFragmentInjector extends it with nothing added.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet;

/**
 * Entry point on the FragmentComponent that injects ProfileBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = ProfileBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileBottomSheet_GeneratedInjector {
  void inject(ProfileBottomSheet profileBottomSheet);
}
