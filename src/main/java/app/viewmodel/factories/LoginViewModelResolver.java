package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class LoginViewModelResolver implements Factory {
  public static String resolveLoginViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(LoginViewModelName.getLoginViewModelName());
  }
}
