package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class MainActivityViewModelResolver implements Factory {
  public static String resolveMainActivityViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(MainActivityViewModelName.getMainActivityViewModelName());
  }
}
