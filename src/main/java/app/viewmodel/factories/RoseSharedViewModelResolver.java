package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class RoseSharedViewModelResolver implements Factory {
  public static String resolveRoseSharedViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(RoseSharedViewModelName.getRoseSharedViewModelName());
  }
}
