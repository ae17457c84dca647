/*
 * Returns NewNoteViewModel's package-qualified class name as a fixed string;
 * NewNoteViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class NewNoteViewModelName {
  public static String getNewNoteViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.NewNoteViewModel";
  }
}
