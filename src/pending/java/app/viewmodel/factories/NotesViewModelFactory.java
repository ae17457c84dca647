package app.viewmodel.factories;

import app.notes.DralaViaProcessor;

import me.valnerix.noteit.presentation.viewmodel.NotesViewModel;

import U7.d_2;

public abstract class NotesViewModelFactory implements d_2 {
  /**
   * Each call makes a new NotesViewModel around the pending note processor.
   */
  public static NotesViewModel createNotesViewModel(
      final DralaViaProcessor dralaViaProcessor) {
    return new NotesViewModel(dralaViaProcessor);
  }
}
