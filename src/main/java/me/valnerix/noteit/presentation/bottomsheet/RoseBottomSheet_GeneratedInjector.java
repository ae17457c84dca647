package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects RoseBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = RoseBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoseBottomSheet_GeneratedInjector {
  void injectRoseBottomSheet(RoseBottomSheet roseBottomSheet);
}
