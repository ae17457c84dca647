package app.viewmodel.factories;

import me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel;

import U7.d_2;

public abstract class SmsTimerViewModelFactory implements d_2 {
  /**
   * Takes no dependencies, yet every call still returns a new instance.
   */
  public static SmsTimerViewModel createSmsTimerViewModel() {
    return new SmsTimerViewModel();
  }
}
