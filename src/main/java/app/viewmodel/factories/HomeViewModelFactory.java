/*
 * Builds a HomeViewModel, the widest constructor in this group, taking seventeen dependencies.
 * Among them are the contact, conversation, settings, partner link and profile repositories, both
 * session and user preferences, the notes feed, startup and user sync view models, and the
 * reminder, read and milestone trackers. Nothing is stored or checked here.
 */
package app.viewmodel.factories;

import app.notes.ConversationRepository;
import app.notes.ContactSuggestionsRepository;
import app.notes.NotesFeedViewModel;
import app.notes.WeeklyReminder;
import app.notes.SketchNoteUseCase;
import app.notes.SettingsRepository;
import app.notes.StartupViewModel;
import app.notes.NoteReadTracker;
import app.notes.PartnerLinkRepository;
import app.notes.ProfileRepositoryImpl;
import app.notes.LocaleFeatureChecker;
import app.notes.MilestoneTracker;
import app.prefs.SessionPreferences;
import app.prefs.FeatureFlags;
import app.prefs.UserPreferences;
import app.sync.UserSyncViewModel;
import app.widget.SessionManager;

import me.valnerix.noteit.presentation.viewmodel.HomeViewModel;

import dagger.internal.Factory;

public abstract class HomeViewModelFactory implements Factory {
  public static HomeViewModel createHomeViewModel(final ContactSuggestionsRepository contactRepository,
      final SessionPreferences sessionPrefs, final NotesFeedViewModel feedViewModel,
      final WeeklyReminder weeklyReminder, final FeatureFlags featureFlags,
      final ConversationRepository conversationRepository, final UserSyncViewModel userSyncViewModel,
      final SettingsRepository settingsRepository, final SketchNoteUseCase sketchNoteUseCase,
      final UserPreferences userPreferences, final SessionManager sessionManager,
      final StartupViewModel startupViewModel, final NoteReadTracker noteReadTracker,
      final PartnerLinkRepository partnerLinkRepository, final ProfileRepositoryImpl profileRepository,
      final LocaleFeatureChecker localeFeatureChecker, final MilestoneTracker milestoneTracker) {
    // Arguments go through in the exact parameter order. Two preference types, SessionPreferences
    // and UserPreferences, sit in separate slots, so adding or reordering a constructor parameter
    // means editing this call and the parameter list together. A new view model is made on every
    // call.
    return new HomeViewModel(contactRepository, sessionPrefs, feedViewModel, weeklyReminder, featureFlags, conversationRepository, userSyncViewModel, settingsRepository, sketchNoteUseCase, userPreferences, sessionManager, startupViewModel, noteReadTracker, partnerLinkRepository, profileRepository, localeFeatureChecker, milestoneTracker);
  }
}
