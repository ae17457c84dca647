/*
 * Returns NameViewModel's package-qualified class name as a fixed string; NameViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class NameViewModelName {
  public static String getNameViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.NameViewModel";
  }
}
