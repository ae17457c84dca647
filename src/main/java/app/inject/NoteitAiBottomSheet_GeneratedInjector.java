/*
 * Lets the fragment component inject NoteitAiBottomSheet; SeventeenthFragmentInjector extends this
 * interface without adding members.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.NoteitAiBottomSheet;

/**
 * Entry point on the FragmentComponent that injects NoteitAiBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = NoteitAiBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NoteitAiBottomSheet_GeneratedInjector {
  void inject(NoteitAiBottomSheet noteitAiBottomSheet);
}
