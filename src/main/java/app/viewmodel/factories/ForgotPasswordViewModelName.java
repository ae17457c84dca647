/*
 * Returns ForgotPasswordViewModel's package-qualified class name as a fixed string;
 * ForgotPasswordViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class ForgotPasswordViewModelName {
  public static String getForgotPasswordViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ForgotPasswordViewModel";
  }
}
