package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class SmsTimerViewModelResolver implements Factory {
  public static String resolveSmsTimerViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(SmsTimerViewModelName.getSmsTimerViewModelName());
  }
}
