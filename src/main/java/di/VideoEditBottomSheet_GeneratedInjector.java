/*
 * @InstallIn adds this interface to Hilt's fragment-scoped component, and @OriginatingElement ties
 * it to VideoEditBottomSheet, so every VideoEditBottomSheet can be injected through that
 * component.
 */
package di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.VideoEditBottomSheet;

/**
 * Entry point on the FragmentComponent that injects VideoEditBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = VideoEditBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoEditBottomSheet_GeneratedInjector {
  void injectVideoEditBottomSheet(VideoEditBottomSheet videoEditBottomSheet);
}
