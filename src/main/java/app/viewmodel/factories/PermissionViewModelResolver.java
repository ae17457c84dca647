package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PermissionViewModelResolver implements Factory {
  public static String resolvePermissionViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(PermissionViewModelName.getPermissionViewModelName());
  }
}
