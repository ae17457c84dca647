/*
 * Lets the fragment component inject SendToBottomSheet; TwentyThirdFragmentInjector extends it
 * with no members of its own.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.SendToBottomSheet;

/**
 * Entry point on the FragmentComponent that injects SendToBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = SendToBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SendToBottomSheet_GeneratedInjector {
  void inject(SendToBottomSheet sendToBottomSheet);
}
