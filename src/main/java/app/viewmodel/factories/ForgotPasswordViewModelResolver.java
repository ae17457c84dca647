package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ForgotPasswordViewModelResolver implements Factory {
  public static String resolveForgotPasswordViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelName.getForgotPasswordViewModelName());
  }
}
