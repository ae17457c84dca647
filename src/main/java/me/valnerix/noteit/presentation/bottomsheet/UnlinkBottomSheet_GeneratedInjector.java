package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects UnlinkBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = UnlinkBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UnlinkBottomSheet_GeneratedInjector {
  void injectUnlinkBottomSheet(UnlinkBottomSheet unlinkBottomSheet);
}
