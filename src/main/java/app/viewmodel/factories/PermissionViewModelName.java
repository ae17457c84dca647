/*
 * Returns PermissionViewModel's package-qualified class name as a fixed string;
 * PermissionViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class PermissionViewModelName {
  public static String getPermissionViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.PermissionViewModel";
  }
}
