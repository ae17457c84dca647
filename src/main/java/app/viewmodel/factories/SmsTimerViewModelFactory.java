/*
 * Builds a SmsTimerViewModel, which needs no dependencies, as a new instance on every call.
 */
package app.viewmodel.factories;

import me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel;

import dagger.internal.Factory;

public abstract class SmsTimerViewModelFactory implements Factory {
  public static SmsTimerViewModel createSmsTimerViewModel() {
    return new SmsTimerViewModel();
  }
}
