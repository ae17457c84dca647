/*
 * Builds a TimelineViewModel from twelve dependencies. They include a TimelineViewModel2, video
 * download and export helpers, a read tracker, a comment sender, a drawing bitmap renderer, streak
 * countdown and widget update controllers, feature flags, a File, user preferences and the
 * delete-note use case.
 */
package app.viewmodel.factories;

import app.notes.TimelineViewModel2;
import app.notes.VideoDownloader;
import app.notes.NoteReadTracker;
import app.notes.CommentSender;
import app.notes.VideoExporter;
import app.notes.DrawingBitmapRenderer;
import app.notes.StreakCountdownController;
import app.widget.WidgetUpdateController;
import app.prefs.FeatureFlags;
import app.prefs.UserPreferences;
import app.notes.DeleteNoteUseCase;

import java.io.File;

import me.valnerix.noteit.presentation.viewmodel.TimelineViewModel;

import dagger.internal.Factory;

public abstract class TimelineViewModelFactory implements Factory {
  public static TimelineViewModel createTimelineViewModel(final TimelineViewModel2 timelineViewModel,
      final VideoDownloader videoDownloader, final NoteReadTracker readTracker,
      final CommentSender commentSender, final VideoExporter videoExporter,
      final DrawingBitmapRenderer bitmapRenderer, final StreakCountdownController streakCountdownController,
      final WidgetUpdateController widgetUpdateController, final FeatureFlags featureFlags,
      final File cacheDir, final UserPreferences userPrefs,
      final DeleteNoteUseCase deleteNoteUseCase) {
    // Arguments reach the constructor unchanged and in parameter order, with the File tenth. Any
    // change to the constructor's parameters needs the same change here. Each call makes a new
    // instance.
    return new TimelineViewModel(timelineViewModel, videoDownloader, readTracker, commentSender, videoExporter, bitmapRenderer, streakCountdownController, widgetUpdateController, featureFlags, cacheDir, userPrefs, deleteNoteUseCase);
  }
}
