/*
 * Returns UnlinkSheetViewModel's package-qualified class name as a fixed string;
 * UnlinkSheetViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class UnlinkSheetViewModelName {
  public static String getUnlinkSheetViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel";
  }
}
