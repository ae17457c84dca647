/*
 * Exposes injection of RepairedBottomSheet on the fragment component; TwentySecondFragmentInjector
 * extends this interface and adds nothing.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.RepairedBottomSheet;

/**
 * Entry point on the FragmentComponent that injects RepairedBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = RepairedBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairedBottomSheet_GeneratedInjector {
  void inject(RepairedBottomSheet repairedBottomSheet);
}
