package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class StickersViewModelResolver implements Factory {
  public static String resolveStickersViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(StickersViewModelName.getStickersViewModelName());
  }
}
