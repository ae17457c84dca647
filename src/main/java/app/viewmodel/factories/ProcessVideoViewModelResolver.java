package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ProcessVideoViewModelResolver implements Factory {
  public static String resolveProcessVideoViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ProcessVideoViewModelName.getProcessVideoViewModelName());
  }
}
