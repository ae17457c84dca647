/*
 * Returns NotesViewModel's package-qualified class name as a fixed string; NotesViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class NotesViewModelName {
  public static String getNotesViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.NotesViewModel";
  }
}
