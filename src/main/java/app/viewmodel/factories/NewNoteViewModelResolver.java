package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class NewNoteViewModelResolver implements Factory {
  public static String resolveNewNoteViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(NewNoteViewModelName.getNewNoteViewModelName());
  }
}
