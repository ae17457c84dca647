package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PhoneViewModelResolver implements Factory {
  public static String resolvePhoneViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(PhoneViewModelName.getPhoneViewModelName());
  }
}
