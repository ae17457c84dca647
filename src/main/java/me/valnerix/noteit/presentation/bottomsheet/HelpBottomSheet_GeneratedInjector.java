package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects HelpBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = HelpBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HelpBottomSheet_GeneratedInjector {
  void injectHelpBottomSheet(HelpBottomSheet helpBottomSheet);
}
