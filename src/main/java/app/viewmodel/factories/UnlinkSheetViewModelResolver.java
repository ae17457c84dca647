package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class UnlinkSheetViewModelResolver implements Factory {
  public static String resolveUnlinkSheetViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(UnlinkSheetViewModelName.getUnlinkSheetViewModelName());
  }
}
