package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class InboxViewModelResolver implements Factory {
  public static String resolveInboxViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(InboxViewModelName.getInboxViewModelName());
  }
}
