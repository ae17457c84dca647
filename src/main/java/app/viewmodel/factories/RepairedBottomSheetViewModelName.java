/*
 * Returns RepairedBottomSheetViewModel's package-qualified class name as a fixed string;
 * RepairedBottomSheetViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class RepairedBottomSheetViewModelName {
  public static String getRepairedBottomSheetViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel";
  }
}
