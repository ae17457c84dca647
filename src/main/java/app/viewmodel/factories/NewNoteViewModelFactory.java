/*
 * Builds a NewNoteViewModel from six dependencies: the sketch note use case, a DralaViaProcessor,
 * a BitmapLoader, session preferences, the session manager and the milestone tracker.
 */
package app.viewmodel.factories;

import app.notes.SketchNoteUseCase;
import app.notes.DralaViaProcessor;
import app.notes.BitmapLoader;
import app.notes.MilestoneTracker;
import app.prefs.SessionPreferences;
import app.widget.SessionManager;

import me.valnerix.noteit.presentation.viewmodel.NewNoteViewModel;

import dagger.internal.Factory;

public abstract class NewNoteViewModelFactory implements Factory {
  public static NewNoteViewModel createNewNoteViewModel(final SketchNoteUseCase sketchNoteUseCase,
      final DralaViaProcessor dralaViaProcessor, final BitmapLoader bitmapLoader,
      final SessionPreferences sessionPrefs, final SessionManager sessionManager,
      final MilestoneTracker milestoneTracker) {
    // Arguments pass through unchanged in the order received; a new instance comes back on every
    // call.
    return new NewNoteViewModel(sketchNoteUseCase, dralaViaProcessor, bitmapLoader, sessionPrefs, sessionManager, milestoneTracker);
  }
}
