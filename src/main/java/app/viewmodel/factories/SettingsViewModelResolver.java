package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class SettingsViewModelResolver implements Factory {
  public static String resolveSettingsViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(SettingsViewModelName.getSettingsViewModelName());
  }
}
