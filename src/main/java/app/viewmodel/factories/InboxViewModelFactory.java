/*
 * Builds an InboxViewModel from eight dependencies: a banner state provider, the settings
 * repository, an ImageGenerator, the session manager and session preferences, the notes feed view
 * model, the locale feature checker and the milestone tracker.
 */
package app.viewmodel.factories;

import app.notes.BannerStateProvider;
import app.notes.SettingsRepository;
import app.notes.NotesFeedViewModel;
import app.notes.LocaleFeatureChecker;
import app.notes.MilestoneTracker;
import app.prefs.SessionPreferences;
import app.widget.SessionManager;

import app.storage.ImageGenerator;

import me.valnerix.noteit.presentation.viewmodel.InboxViewModel;

import dagger.internal.Factory;

public abstract class InboxViewModelFactory implements Factory {
  public static InboxViewModel createInboxViewModel(final BannerStateProvider bannerStateProvider,
      final SettingsRepository settingsRepository, final ImageGenerator imageGenerator,
      final SessionManager sessionManager, final SessionPreferences sessionPrefs,
      final NotesFeedViewModel feedViewModel, final LocaleFeatureChecker localeFeatureChecker,
      final MilestoneTracker milestoneTracker) {
    // Each argument goes to the constructor unchanged and in the order received; a fresh instance
    // comes back on every call.
    return new InboxViewModel(bannerStateProvider, settingsRepository, imageGenerator, sessionManager, sessionPrefs, feedViewModel, localeFeatureChecker, milestoneTracker);
  }
}
