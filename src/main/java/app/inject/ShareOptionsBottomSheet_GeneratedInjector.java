/*
 * Adds ShareOptionsBottomSheet's injection method to the fragment component;
 * TwentyFourthFragmentInjector extends this interface unchanged.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.ShareOptionsBottomSheet;

/**
 * Entry point on the FragmentComponent that injects ShareOptionsBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = ShareOptionsBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShareOptionsBottomSheet_GeneratedInjector {
  void inject(ShareOptionsBottomSheet shareOptionsBottomSheet);
}
