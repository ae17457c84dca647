/*
 * Static setters that fill three fields of the application: feature flags, widget push handler and
 * session manager. Each assigns directly without checks, so a null argument stays null, and the
 * calls do not depend on one another.
 */
package app.component;

import me.valnerix.noteit.MainApplication;

import app.prefs.FeatureFlags;
import app.widget.PartnerNoteWidgetUpdater;
import app.widget.SessionManager;

import injection.InjectionMarker;

public abstract class MainApplicationInjections implements InjectionMarker {
  public static void injectPreferences(MainApplication application,
      FeatureFlags preferences) {
    application.preferences = preferences;
  }

  public static void injectPushHandler(
      MainApplication application, PartnerNoteWidgetUpdater pushHandler) {
    application.pushHandler = pushHandler;
  }

  public static void injectAnalytics(
      MainApplication application, SessionManager analytics) {
    application.analytics = analytics;
  }
}
