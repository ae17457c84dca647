/*
 * Through @InstallIn this interface becomes part of Hilt's fragment-scoped component, and
 * @OriginatingElement links it to RecoverStreakConfirmationBottomSheet, so that sheet's
 * dependencies are supplied by that component.
 */
package di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.RecoverStreakConfirmationBottomSheet;

/**
 * Entry point on the FragmentComponent that injects RecoverStreakConfirmationBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = RecoverStreakConfirmationBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecoverStreakConfirmationBottomSheetInjector {
  void injectRecoverStreakConfirmationBottomSheet(RecoverStreakConfirmationBottomSheet recoverStreakConfirmationBottomSheet);
}
