/*
 * Returns LoginViewModel's package-qualified class name as a fixed string; LoginViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class LoginViewModelName {
  public static String getLoginViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.LoginViewModel";
  }
}
