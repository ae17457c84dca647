/*
 * Returns PhoneViewModel's package-qualified class name as a fixed string; PhoneViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class PhoneViewModelName {
  public static String getPhoneViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.PhoneViewModel";
  }
}
