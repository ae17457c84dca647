/*
 * Builds a MainActivityViewModel from an Android Context plus nine app dependencies: a startup
 * view model, crash logger, session manager, streak, contact and widget data repositories, a user
 * sync view model, a broadcast sender and user preferences.
 */
package app.viewmodel.factories;

import android.content.Context;

import app.notes.StartupViewModel;
import app.notes.StreakRepository;
import app.notes.ContactSuggestionsRepository;
import app.notes.WidgetDataRepository;
import app.prefs.UserPreferences;
import app.sync.UserSyncViewModel;
import app.widget.SessionManager;
import app.analytics.CrashLogger;
import app.comments.model.BroadcastSender;

import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel;

import dagger.internal.Factory;

public abstract class MainActivityViewModelFactory implements Factory {
  public static MainActivityViewModel createMainActivityViewModel(final Context context,
      final StartupViewModel startupViewModel, final CrashLogger crashLogger,
      final SessionManager sessionManager, final StreakRepository streakRepository,
      final ContactSuggestionsRepository contactRepository, final UserSyncViewModel userSyncViewModel,
      final BroadcastSender broadcastSender, final WidgetDataRepository widgetDataRepository,
      final UserPreferences userPrefs) {
    // The Context goes first and the rest follow in parameter order without change; each call
    // returns a new view model and keeps no reference of its own.
    return new MainActivityViewModel(context, startupViewModel, crashLogger, sessionManager, streakRepository, contactRepository, userSyncViewModel, broadcastSender, widgetDataRepository, userPrefs);
  }
}
