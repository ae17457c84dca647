package me.valnerix.noteit.presentation.bottomsheet;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects ThemeBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = ThemeBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThemeBottomSheet_GeneratedInjector {
  void injectThemeBottomSheet(ThemeBottomSheet themeBottomSheet);
}
