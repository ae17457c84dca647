/*
 * Builds a NotesViewModel whose only dependency is a DralaViaProcessor, returning a new instance
 * per call.
 */
package app.viewmodel.factories;

import app.notes.DralaViaProcessor;

import me.valnerix.noteit.presentation.viewmodel.NotesViewModel;

import dagger.internal.Factory;

public abstract class NotesViewModelFactory implements Factory {
  public static NotesViewModel createNotesViewModel(
      final DralaViaProcessor dralaViaProcessor) {
    return new NotesViewModel(dralaViaProcessor);
  }
}
