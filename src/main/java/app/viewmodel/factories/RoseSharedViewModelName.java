/*
 * Returns RoseSharedViewModel's package-qualified class name as a fixed string;
 * RoseSharedViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class RoseSharedViewModelName {
  public static String getRoseSharedViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel";
  }
}
