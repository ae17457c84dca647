/*
 * Returns MainActivityViewModel's package-qualified class name as a fixed string;
 * MainActivityViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class MainActivityViewModelName {
  public static String getMainActivityViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel";
  }
}
