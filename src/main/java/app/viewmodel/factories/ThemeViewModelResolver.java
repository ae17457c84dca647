package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ThemeViewModelResolver implements Factory {
  public static String resolveThemeViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ThemeViewModelName.getThemeViewModelName());
  }
}
