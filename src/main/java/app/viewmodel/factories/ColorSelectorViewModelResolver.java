package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ColorSelectorViewModelResolver implements Factory {
  public static String resolveColorSelectorViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ColorSelectorViewModelName.getColorSelectorViewModelName());
  }
}
