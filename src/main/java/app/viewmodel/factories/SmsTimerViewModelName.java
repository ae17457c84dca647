/*
 * Returns SmsTimerViewModel's package-qualified class name as a fixed string;
 * SmsTimerViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class SmsTimerViewModelName {
  public static String getSmsTimerViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel";
  }
}
