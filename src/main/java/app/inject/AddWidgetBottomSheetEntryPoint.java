/*
 * Gives the fragment-level Dagger component a method that fills AddWidgetBottomSheet's injected
 * members; FirstFragmentInjector extends this interface and adds nothing.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.AddWidgetBottomSheet;

/**
 * Entry point on the FragmentComponent that injects AddWidgetBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = AddWidgetBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddWidgetBottomSheetEntryPoint {
  void inject(AddWidgetBottomSheet addWidgetBottomSheet);
}
