package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class LandingViewModelResolver implements Factory {
  public static String resolveLandingViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(LandingViewModelName.getLandingViewModelName());
  }
}
