package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class NotesViewModelResolver implements Factory {
  public static String resolveNotesViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(NotesViewModelName.getNotesViewModelName());
  }
}
