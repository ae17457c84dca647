package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects TopPickBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = TopPickBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TopPickBottomSheet_GeneratedInjector {
  void injectTopPickBottomSheet(TopPickBottomSheet topPickBottomSheet);
}
