package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class HomeViewModelResolver implements Factory {
  public static String resolveHomeViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(HomeViewModelName.getHomeViewModelName());
  }
}
