/*
 * Returns HomeViewModel's package-qualified class name as a fixed string; HomeViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class HomeViewModelName {
  public static String getHomeViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.HomeViewModel";
  }
}
