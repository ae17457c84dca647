/*
 * Returns StickersViewModel's package-qualified class name as a fixed string;
 * StickersViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class StickersViewModelName {
  public static String getStickersViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.StickersViewModel";
  }
}
