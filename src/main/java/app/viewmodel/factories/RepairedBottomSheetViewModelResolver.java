package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class RepairedBottomSheetViewModelResolver implements Factory {
  public static String resolveRepairedBottomSheetViewModelName(
      ) {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(RepairedBottomSheetViewModelName.getRepairedBottomSheetViewModelName());
  }
}
