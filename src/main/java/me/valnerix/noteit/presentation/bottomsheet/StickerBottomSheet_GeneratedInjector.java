package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects StickerBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = StickerBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StickerBottomSheet_GeneratedInjector {
  void injectStickerBottomSheet(StickerBottomSheet stickerBottomSheet);
}
